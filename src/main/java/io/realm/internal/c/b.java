package io.realm.internal.c;

import io.realm.internal.Table;
import io.realm.internal.Util;
import io.realm.internal.c_2;
import io.realm.internal.i;
import io.realm.internal.j;
import io.realm.s;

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
public class b extends j {

    private Set<Class<? extends s>> b = new HashSet<Class<? extends s>>();
    private j a;

    /**
     * Keeps only the allowed classes that the delegate also lists; the rest are dropped without
     * error. With a null delegate the set stays empty, so every checked call throws.
     */
    public b(j delegate, Collection<Class<? extends s>> allowedClasses) {
        this.a = delegate;
        if (delegate != null) {
            List<Class<? extends s>> delegateClasses = delegate.a();
            for (Class<? extends s> clazz : allowedClasses) {
                if (delegateClasses.contains(clazz)) {
                    b.add(clazz);
                }
            }
        }
    }

    @Override
    public Table a(Class<? extends s> clazz, c_2 sharedRealm) {
        f(clazz);
        return a.a(clazz, sharedRealm);
    }

    @Override
    public void b(Class<? extends s> clazz, c_2 columnInfo) {
        f(clazz);
        a.b(clazz, columnInfo);
    }

    @Override
    public String a(Class<? extends s> clazz) {
        f(clazz);
        return a.a(clazz);
    }

    @Override
    public <E extends s> E b(Class<E> clazz) {
        f(clazz);
        return a.b(clazz);
    }

    @Override
    public List<Class<? extends s>> a() {
        // Returns a new copy on each call, in HashSet order; changing the copy does not affect the
        // allowed set.
        return new ArrayList<Class<? extends s>>(b);
    }

    @Override
    public Map<String, Long> c(Class<? extends s> clazz) {
        f(clazz);
        return a.c(clazz);
    }

    @Override
    public <E extends s> E a(io.realm.j realm, E obj, boolean update, Map<s, i> cache) {
        Class<? extends s> clazz = Util.a(obj.getClass());
        f(clazz);
        return a.a(realm, obj, update, cache);
    }

    /**
     * Throws IllegalArgumentException when the class is outside the allowed set, before the
     * delegate is used.
     */
    private void f(Class<? extends s> clazz) {
        if (!b.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }
}
