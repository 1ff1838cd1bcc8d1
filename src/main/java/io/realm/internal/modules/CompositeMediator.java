/*
 * Sends each mediator call on to the registered mediator that lists the model class, so several
 * sets of model classes act as one schema. addMediator must run for every source mediator before
 * any other call. Until then the map is empty and every call that looks up a class throws. Lookups
 * use the exact class, so copyOrUpdate first maps a proxy object back to its model class. The map
 * is the only state, and every call reads it.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Combines several mediators: each model class maps to the mediator that lists it, and every call
 * is forwarded there.
 */
public class CompositeMediator extends RealmProxyMediator {

    /**
     * Keyed by exact Class objects, so a subclass or proxy class that was never registered under
     * its own Class finds no entry here.
     */
    Map<Class<? extends RealmObject>, RealmProxyMediator> mediators = new HashMap<Class<? extends RealmObject>, RealmProxyMediator>();

    /**
     * Registers every class the mediator lists. If two mediators list the same class, the one
     * added last wins.
     */
    public void addMediator(RealmProxyMediator mediator) {
        for (Class<? extends RealmObject> clazz : mediator.getModelClasses()) {
            mediators.put(clazz, mediator);
        }
    }

    @Override
    public Table createTable(Class<? extends RealmObject> clazz, ImplicitTransaction transaction) {
        // This call and the other class-keyed calls below share one lookup and one exception path
        // in getMediator, so they all reject the same unregistered classes.
        return getMediator(clazz).createTable(clazz, transaction);
    }

    @Override
    public void validateTable(Class<? extends RealmObject> clazz, ImplicitTransaction transaction) {
        getMediator(clazz).validateTable(clazz, transaction);
    }

    @Override
    public String getTableName(Class<? extends RealmObject> clazz) {
        return getMediator(clazz).getTableName(clazz);
    }

    @Override
    public <E extends RealmObject> E newInstance(Class<E> clazz) {
        return getMediator(clazz).newInstance(clazz);
    }

    @Override
    public List<Class<? extends RealmObject>> getModelClasses() {
        // Each registered class once. The order follows HashMap iteration over the registered
        // classes, so it is not guaranteed.
        List<Class<? extends RealmObject>> classes = new ArrayList<Class<? extends RealmObject>>(mediators.keySet());
        return classes;
    }

    @Override
    public Map<String,Long> getColumnIndices(Class<? extends RealmObject> clazz) {
        return getMediator(clazz).getColumnIndices(clazz);
    }

    @Override
    public <E extends RealmObject> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // obj may be a proxy whose runtime class is not a registered key, so
        // Util.getOriginalModelClass turns it back into its model class before the lookup.
        Class<? extends RealmObject> clazz = Util.getOriginalModelClass(obj.getClass());
        return getMediator(clazz).copyOrUpdate(realm, obj, update, cache);
    }

    /**
     * Unregistered classes throw IllegalArgumentException, including every class before the first
     * addMediator(mediator) call.
     */
    private RealmProxyMediator getMediator(Class<? extends RealmObject> clazz) {
        RealmProxyMediator mediator = mediators.get(clazz);
        if (mediator == null) {
            // The message uses getSimpleName, so two unregistered classes with the same simple
            // name in different packages give the same text.
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return mediator;
    }
}
