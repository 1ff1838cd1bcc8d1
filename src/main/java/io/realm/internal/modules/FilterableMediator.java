/*
 * Wraps one delegate mediator and exposes only the model classes that appear both in a given
 * allowed collection and in the delegate's own list. The constructor works out that intersection
 * once. After that, every class-based call must pass checkSchemaHasClass before it reaches the
 * delegate, so a class outside the set never reaches the delegate's tables. getModelClasses
 * reports only the intersection, not the delegate's full list.
 */
package io.realm.internal.modules;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;
import io.realm.internal.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Restricts a delegate mediator to a subset of its classes. Every call is checked against that
 * subset before it is forwarded.
 */
public class FilterableMediator extends RealmProxyMediator {

    /**
     * Fixed once the constructor returns, and duplicates in the incoming collection collapse here.
     * Example: the delegate lists A, B and C and the allowed collection holds A, C and D, so the
     * set ends as A and C.
     */
    private Set<Class<? extends RealmObject>> allowedClasses = new HashSet<Class<? extends RealmObject>>();
    private RealmProxyMediator originalMediator;

    /**
     * Keeps only the allowed classes that the delegate also lists; the rest are dropped without
     * error. With a null delegate the set stays empty, so every checked call throws.
     */
    public FilterableMediator(RealmProxyMediator delegate, Collection<Class<? extends RealmObject>> allowedClasses) {
        this.originalMediator = delegate;
        if (delegate != null) {
            // Fetched once before the loop rather than once per allowed class. Each contains call
            // then scans this list from the start.
            List<Class<? extends RealmObject>> delegateClasses = delegate.getModelClasses();
            for (Class<? extends RealmObject> clazz : allowedClasses) {
                if (delegateClasses.contains(clazz)) {
                    this.allowedClasses.add(clazz);
                }
            }
        }
    }

    @Override
    public Table createTable(Class<? extends RealmObject> clazz, ImplicitTransaction transaction) {
        // Each forwarding method checks first, so a rejected class makes no call into the
        // delegate.
        checkSchemaHasClass(clazz);
        return originalMediator.createTable(clazz, transaction);
    }

    @Override
    public void validateTable(Class<? extends RealmObject> clazz, ImplicitTransaction transaction) {
        checkSchemaHasClass(clazz);
        originalMediator.validateTable(clazz, transaction);
    }

    @Override
    public String getTableName(Class<? extends RealmObject> clazz) {
        checkSchemaHasClass(clazz);
        return originalMediator.getTableName(clazz);
    }

    @Override
    public <E extends RealmObject> E newInstance(Class<E> clazz) {
        checkSchemaHasClass(clazz);
        return originalMediator.newInstance(clazz);
    }

    @Override
    public List<Class<? extends RealmObject>> getModelClasses() {
        // Returns a new copy on each call, in HashSet order; changing the copy does not affect the
        // allowed set.
        return new ArrayList<Class<? extends RealmObject>>(allowedClasses);
    }

    @Override
    public Map<String, Long> getColumnIndices(Class<? extends RealmObject> clazz) {
        checkSchemaHasClass(clazz);
        return originalMediator.getColumnIndices(clazz);
    }

    @Override
    public <E extends RealmObject> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The check uses the model class, not the proxy's runtime class, because the allowed set
        // holds only model classes.
        Class<? extends RealmObject> clazz = Util.getOriginalModelClass(obj.getClass());
        checkSchemaHasClass(clazz);
        return originalMediator.copyOrUpdate(realm, obj, update, cache);
    }

    /**
     * Throws IllegalArgumentException when the class is outside the allowed set, before the
     * delegate is used.
     */
    private void checkSchemaHasClass(Class<? extends RealmObject> clazz) {
        // Membership uses Class equality, so a subclass of an allowed class is still rejected.
        if (!allowedClasses.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }
}
