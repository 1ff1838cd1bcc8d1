// Stand-in for Realm 0.8x's io.realm.internal.ImplicitTransaction, the handle that the mediator hands
// to the proxies when tables are made or checked; it carries nothing in the in-memory store.
package io.realm.internal;

public class ImplicitTransaction {
}
