// Stand-in for the list base of Realm 0.8x's RealmResults (obfuscated io.realm.u). a(int) = get.
package io.realm;

import java.util.AbstractList;

public abstract class u<E extends s> extends AbstractList<E> {

    public E a(int location) {
        return get(location);
    }
}
