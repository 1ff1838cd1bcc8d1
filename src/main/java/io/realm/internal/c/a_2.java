package io.realm.internal.c;

import io.realm.internal.Table;
import io.realm.internal.Util;
import io.realm.internal.c_2;
import io.realm.internal.i;
import io.realm.internal.j;
import io.realm.s;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Combines several mediators: each model class maps to the mediator that lists it, and every call
 * is forwarded there.
 */
public class a_2 extends j {

    Map<Class<? extends s>, j> a = new HashMap<Class<? extends s>, j>();

    /**
     * Registers every class the mediator lists. If two mediators list the same class, the one
     * added last wins.
     */
    public void a(j mediator) {
        for (Class<? extends s> clazz : mediator.a()) {
            a.put(clazz, mediator);
        }
    }

    @Override
    public Table a(Class<? extends s> clazz, c_2 sharedRealm) {
        return f(clazz).a(clazz, sharedRealm);
    }

    @Override
    public void b(Class<? extends s> clazz, c_2 columnInfo) {
        f(clazz).b(clazz, columnInfo);
    }

    @Override
    public String a(Class<? extends s> clazz) {
        return f(clazz).a(clazz);
    }

    @Override
    public <E extends s> E b(Class<E> clazz) {
        return f(clazz).b(clazz);
    }

    @Override
    public List<Class<? extends s>> a() {
        // Each registered class once. The order follows HashMap iteration over the registered
        // classes, so it is not guaranteed.
        List<Class<? extends s>> classes = new ArrayList<Class<? extends s>>(a.keySet());
        return classes;
    }

    @Override
    public Map<String,Long> c(Class<? extends s> clazz) {
        return f(clazz).c(clazz);
    }

    @Override
    public <E extends s> E a(io.realm.j realm, E obj, boolean update, Map<s, i> cache) {
        Class<? extends s> clazz = Util.a(obj.getClass());
        return f(clazz).a(realm, obj, update, cache);
    }

    /**
     * Unregistered classes throw IllegalArgumentException, including every class before the first
     * a(mediator) call.
     */
    private j f(Class<? extends s> clazz) {
        j mediator = a.get(clazz);
        if (mediator == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return mediator;
    }
}
