// Stand-in for Realm 0.8x's io.realm.RealmMigration. Kept in the configuration but never run: the
// in-memory store starts empty at each process start.
package io.realm;

public interface RealmMigration {

    long execute(Realm realm, long version);
}
