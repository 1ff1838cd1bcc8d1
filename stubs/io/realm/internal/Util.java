// Stand-in for Realm 0.8x's io.realm.internal.Util: getOriginalModelClass gives the model class of a
// proxy class (a class implementing RealmObjectProxy), or the class itself.
package io.realm.internal;

import io.realm.RealmObject;

public class Util {

    @SuppressWarnings("unchecked")
    public static Class<? extends RealmObject> getOriginalModelClass(Class<? extends RealmObject> clazz) {
        if (RealmObjectProxy.class.isAssignableFrom(clazz)) {
            return (Class<? extends RealmObject>) clazz.getSuperclass();
        }
        return clazz;
    }
}
