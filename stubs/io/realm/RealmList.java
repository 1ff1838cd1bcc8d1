// Stand-in for Realm 0.8x's io.realm.RealmList: a to-many link of a model, here an ArrayList (see q).
package io.realm;

public class RealmList<E extends s> extends q<E> {
}
