// Stand-in for the list base of Realm 0.8x's RealmList (obfuscated io.realm.q): a plain ArrayList,
// so Gson fills it and it is Serializable. b(int) = get, b(int,E) = set.
package io.realm;

import java.util.ArrayList;

public class q<E extends s> extends ArrayList<E> {

    public E b(int location) {
        return get(location);
    }

    public E b(int location, E object) {
        return set(location, object);
    }
}
