// Stand-in for Realm 0.8x's io.realm.RealmObject (the in-memory store in Realm.java). Declares no
// fields, so RealmFieldExclusion skips nothing of the models.
package io.realm;

import java.util.Collections;

public abstract class RealmObject extends s {

    /** Deletes this managed object from its store; links to it become null, lists drop it. */
    public void removeFromRealm() {
        realm.remove(Collections.singletonList(this));
    }
}
