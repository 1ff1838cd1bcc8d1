// Stand-in for Realm 0.8x's io.realm.internal.RealmProxyMediator: a mediator lists a module's model
// classes and routes per-class work to their proxies.
package io.realm.internal;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.List;
import java.util.Map;

public abstract class RealmProxyMediator {

    /** Makes the table of a model class. */
    public abstract Table createTable(Class<? extends RealmObject> clazz, ImplicitTransaction transaction);

    /** Checks the table of a model class. */
    public abstract void validateTable(Class<? extends RealmObject> clazz, ImplicitTransaction transaction);

    /** Table name of a model class. */
    public abstract String getTableName(Class<? extends RealmObject> clazz);

    /** A new managed (proxy) instance of a model class. */
    public abstract <E extends RealmObject> E newInstance(Class<E> clazz);

    /** The module's model classes. */
    public abstract List<Class<? extends RealmObject>> getModelClasses();

    /** Column indices of a model class. */
    public abstract Map<String, Long> getColumnIndices(Class<? extends RealmObject> clazz);

    /** Copies an object into the store, updating the row with the same primary key when update is set. */
    public abstract <E extends RealmObject> E copyOrUpdate(Realm realm, E object, boolean update,
            Map<RealmObject, RealmObjectProxy> cache);

    protected static void checkClass(Class<? extends RealmObject> clazz) {
        if (clazz == null) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
    }

    protected static RuntimeException getMissingProxyClassException(Class<? extends RealmObject> clazz) {
        return new RuntimeException(clazz + " is not part of the schema for this Realm.");
    }
}
