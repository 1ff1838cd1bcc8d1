// Stand-in for the Realm 0.8x internal handle (obfuscated io.realm.internal.c_2) that the mediator
// hands to the proxies when tables are made or checked; it carries nothing in the in-memory store.
package io.realm.internal;

public class c_2 {
}
