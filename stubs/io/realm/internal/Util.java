// Stand-in for Realm 0.8x's io.realm.internal.Util: a(Class) gives the model class of a proxy class
// (a class implementing internal.i), or the class itself.
package io.realm.internal;

import io.realm.s;

public class Util {

    @SuppressWarnings("unchecked")
    public static Class<? extends s> a(Class<? extends s> clazz) {
        if (i.class.isAssignableFrom(clazz)) {
            return (Class<? extends s>) clazz.getSuperclass();
        }
        return clazz;
    }
}
