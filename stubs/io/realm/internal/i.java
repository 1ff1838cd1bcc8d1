// Stand-in for Realm 0.8x's proxy marker interface (obfuscated io.realm.internal.i): implemented by
// the per-model proxy classes, which are the objects the store manages.
package io.realm.internal;

public interface i {
}
