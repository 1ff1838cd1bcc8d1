// Stand-in for Realm 0.8x's io.realm.RealmList: a to-many link of a model, here a plain ArrayList, so
// Gson fills it and it is Serializable.
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmObject> extends ArrayList<E> {
}
