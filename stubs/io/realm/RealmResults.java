// Stand-in for Realm 0.8x's io.realm.RealmResults over the in-memory store (see Realm.java): a
// snapshot list of managed objects taken when the query ran. sort(String, boolean ascending) reorders
// in place (stable; Strings lexical, numbers by value, null first); clear() deletes the objects from
// the store.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> rows;

    RealmResults(Realm realm, Class<E> clazz, List<E> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    @Override
    public void clear() {
        realm.remove(rows);
        rows.clear();
    }

    public void sort(String fieldName, boolean sortAscending) {
        sort(new String[]{fieldName}, new boolean[]{sortAscending});
    }

    void sort(String[] fieldNames, final boolean[] sortAscending) {
        final Field[][] paths = new Field[fieldNames.length][];
        for (int n = 0; n < fieldNames.length; n++) {
            paths[n] = Realm.path(clazz, fieldNames[n]);
        }
        Collections.sort(rows, new Comparator<E>() {
            @Override
            public int compare(E left, E right) {
                for (int n = 0; n < paths.length; n++) {
                    int order = Realm.compare(value(left, paths[n]), value(right, paths[n]));
                    if (order != 0) {
                        return sortAscending[n] ? order : -order;
                    }
                }
                return 0;
            }
        });
    }

    private static Object value(Object row, Field[] path) {
        Object value = Realm.read(row, path);
        return value == Realm.MISSING ? null : value;
    }
}
