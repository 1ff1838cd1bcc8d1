// Stand-in for Realm 0.8x's io.realm.internal.Table: one table of the in-memory store, made by a
// proxy's a(c_2). Rows in insertion order; primaryKey names the key field (null: none) and index maps
// key values to rows.
package io.realm.internal;

import io.realm.s;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Table {

    public final String primaryKey;
    public final List<s> rows = new ArrayList<s>();
    public final Map<Object, s> index = new HashMap<Object, s>();

    public Table(String primaryKey) {
        this.primaryKey = primaryKey;
    }
}
