// Stand-in for Realm 0.8x's io.realm.internal.Table: one table of the in-memory store, made by a
// proxy's initTable. Rows in insertion order; primaryKey names the key field (null: none) and index
// maps key values to rows.
package io.realm.internal;

import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds its rows in Java collections, unlike Realm's Table, which wraps a native table.
 */
public class Table {

    public final String primaryKey;
    public final List<RealmObject> rows = new ArrayList<RealmObject>();
    public final Map<Object, RealmObject> index = new HashMap<Object, RealmObject>();

    public Table(String primaryKey) {
        this.primaryKey = primaryKey;
    }
}
