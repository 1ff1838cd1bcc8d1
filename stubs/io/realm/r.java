// Stand-in for Realm 0.8x's RealmMigration (obfuscated io.realm.r; a = execute). Kept in the
// configuration but never run: the in-memory store starts empty at each process start.
package io.realm;

public interface r {

    long a(j realm, long oldVersion);
}
