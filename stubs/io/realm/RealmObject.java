// Stand-in for Realm 0.8x's io.realm.RealmObject (the in-memory store in Realm.java), the base of the
// model classes. Its one field is transient, so neither Gson nor Java serialization writes it.
package io.realm;

import java.util.Collections;

public abstract class RealmObject {

    /** The store holding this object; null while unmanaged. */
    transient Realm realm;

    /** Deletes this managed object from its store; links to it become null, lists drop it. */
    public void removeFromRealm() {
        // Unlike real Realm, this runs without a write transaction.
        realm.remove(Collections.singletonList(this));
    }
}
