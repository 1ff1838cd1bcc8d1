// Stand-in for Realm 0.8x's io.realm.internal.RealmObjectProxy: the marker interface of the per-model
// proxy classes, which are the objects the store manages.
package io.realm.internal;

public interface RealmObjectProxy {
}
