// Stand-in for Realm 0.8x's io.realm.RealmQuery over the in-memory store (see Realm.java). Conditions
// are added in place (each returns this) and all must hold; field names are the models' field names,
// link paths such as "info.stars" follow links (a null link matches nothing). between is inclusive.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private static final int EQUAL = 0;
    private static final int NOT_EQUAL = 1;
    private static final int CONTAINS = 2;
    private static final int GREATER = 3;
    private static final int BETWEEN = 4;

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<Condition>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        realm.table(clazz);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, EQUAL, value, null, true);
    }

    public RealmQuery<E> equalTo(String fieldName, boolean value) {
        return add(fieldName, EQUAL, value, null, true);
    }

    public RealmQuery<E> equalTo(String fieldName, int value) {
        return add(fieldName, EQUAL, value, null, true);
    }

    public RealmQuery<E> equalTo(String fieldName, long value) {
        return add(fieldName, EQUAL, value, null, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, int value) {
        return add(fieldName, NOT_EQUAL, value, null, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return add(fieldName, NOT_EQUAL, value, null, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value, boolean caseSensitive) {
        return add(fieldName, NOT_EQUAL, value, null, caseSensitive);
    }

    public RealmQuery<E> contains(String fieldName, String value, boolean caseSensitive) {
        return add(fieldName, CONTAINS, value, null, caseSensitive);
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return add(fieldName, GREATER, value, null, true);
    }

    public RealmQuery<E> between(String fieldName, int from, int to) {
        return add(fieldName, BETWEEN, from, to, true);
    }

    private RealmQuery<E> add(String fieldName, int operator, Object value, Object to, boolean caseSensitive) {
        conditions.add(new Condition(Realm.path(clazz, fieldName), operator, value, to, caseSensitive));
        return this;
    }

    /** A snapshot of the matching objects, in table order. */
    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> matches = new ArrayList<E>();
        for (RealmObject row : realm.rows(clazz)) {
            if (matches(row)) {
                matches.add((E) row);
            }
        }
        return new RealmResults<E>(realm, clazz, matches);
    }

    /** Null when nothing matches. */
    @SuppressWarnings("unchecked")
    public E findFirst() {
        for (RealmObject row : realm.rows(clazz)) {
            if (matches(row)) {
                return (E) row;
            }
        }
        return null;
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return findAllSorted(fieldName, true);
    }

    public RealmResults<E> findAllSorted(String fieldName, boolean sortAscending) {
        return sorted(new String[]{fieldName}, new boolean[]{sortAscending});
    }

    public RealmResults<E> findAllSorted(String fieldName1, boolean sortAscending1, String fieldName2,
            boolean sortAscending2) {
        return sorted(new String[]{fieldName1, fieldName2}, new boolean[]{sortAscending1, sortAscending2});
    }

    public RealmResults<E> findAllSorted(String fieldName1, boolean sortAscending1, String fieldName2,
            boolean sortAscending2, String fieldName3, boolean sortAscending3) {
        return sorted(new String[]{fieldName1, fieldName2, fieldName3},
                new boolean[]{sortAscending1, sortAscending2, sortAscending3});
    }

    private RealmResults<E> sorted(String[] fieldNames, boolean[] sortAscending) {
        RealmResults<E> results = findAll();
        results.sort(fieldNames, sortAscending);
        return results;
    }

    private boolean matches(Object row) {
        for (Condition condition : conditions) {
            if (!condition.matches(row)) {
                return false;
            }
        }
        return true;
    }

    private static final class Condition {
        final Field[] path;
        final int operator;
        final Object value;
        final Object to;
        final boolean caseSensitive;

        Condition(Field[] path, int operator, Object value, Object to, boolean caseSensitive) {
            this.path = path;
            this.operator = operator;
            this.value = value;
            this.to = to;
            this.caseSensitive = caseSensitive;
        }

        boolean matches(Object row) {
            Object field = Realm.read(row, path);
            if (field == Realm.MISSING) {
                return false;
            }
            switch (operator) {
                case EQUAL:
                    return same(field);
                case NOT_EQUAL:
                    return !same(field);
                case CONTAINS:
                    // Case-insensitive matching lower-cases any Unicode text here, while real
                    // Realm matches case-insensitively only for Latin-1 characters.
                    return field != null && value != null && (caseSensitive
                            ? field.toString().contains(value.toString())
                            : field.toString().toLowerCase().contains(value.toString().toLowerCase()));
                case GREATER:
                    return field != null && Realm.compare(field, value) > 0;
                default:
                    return field != null && Realm.compare(field, value) >= 0 && Realm.compare(field, to) <= 0;
            }
        }

        private boolean same(Object field) {
            // equalsIgnoreCase also folds every Unicode letter, whereas real Realm's
            // case-insensitive string equality covers only Latin-1 characters.
            if (!caseSensitive && field instanceof String && value instanceof String) {
                return ((String) field).equalsIgnoreCase((String) value);
            }
            return Realm.compare(field, value) == 0;
        }
    }
}
