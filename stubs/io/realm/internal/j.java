// Stand-in for Realm 0.8x's module mediator base (obfuscated io.realm.internal.j): a mediator lists
// a module's model classes and routes per-class work to their proxies. No fields and no f(Class):
// the shipped subclasses rely on both being absent.
package io.realm.internal;

import io.realm.s;

import java.util.List;
import java.util.Map;

public abstract class j {

    /** Makes the table of a model class. */
    public abstract Table a(Class<? extends s> clazz, c_2 sharedRealm);

    /** Checks the table of a model class. */
    public abstract void b(Class<? extends s> clazz, c_2 columnInfo);

    /** Table name of a model class. */
    public abstract String a(Class<? extends s> clazz);

    /** A new managed (proxy) instance of a model class. */
    public abstract <E extends s> E b(Class<E> clazz);

    /** The module's model classes. */
    public abstract List<Class<? extends s>> a();

    /** Column indices of a model class. */
    public abstract Map<String, Long> c(Class<? extends s> clazz);

    /** Copies an object into the store, updating the row with the same primary key when update is set. */
    public abstract <E extends s> E a(io.realm.j realm, E object, boolean update, Map<s, i> cache);

    protected static void d(Class<? extends s> clazz) {
        if (clazz == null) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
    }

    protected static RuntimeException e(Class<? extends s> clazz) {
        return new RuntimeException(clazz + " is not part of the schema for this Realm.");
    }
}
