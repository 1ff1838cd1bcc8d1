// Stand-in for Realm 0.8x (io.realm.Realm, also io.realm.j), whose native core cannot run on a
// desktop JVM: an in-memory object store, empty at each process start (setDefaultConfiguration makes
// a new, empty store). One shared instance; close() and refresh are no-ops.
// - Schema: the module's mediator io.realm.<ModuleSimpleName>Mediator, loaded by name; it lists the
//   model classes and its proxies make the tables (with the primary key) and the managed objects.
// - Copies go through the mediator to the proxy, which calls copyOrUpdate here: upsert by primary
//   key, linked objects copied into their own tables, managed objects kept as they are, null Strings
//   stored as "", links and lists overwritten on update.
// - Managed objects are the proxies themselves: queries return them, setters change the store.
// - One global write lock for transactions (a worker may write while the UI reads); queries give
//   snapshot results; a failed executeTransaction restores the state of its start and rethrows.
// Obfuscated names: b() = getDefaultInstance, a(p) = setDefaultConfiguration, d()/e() =
// begin/commitTransaction, a(Transaction) = executeTransaction, a(E) = copyToRealm, b(E) and
// a(Iterable) = copyToRealmOrUpdate, a(boolean) = setAutoRefresh, c() = refresh, c(Class) = where,
// d(Class) = allObjects.
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.Util;
import io.realm.internal.c_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {

    /** Value read through a null link: matches no condition. */
    static final Object MISSING = new Object();

    private static volatile j defaultInstance;
    private static final Map<Class<?>, Field[]> FIELDS = new ConcurrentHashMap<Class<?>, Field[]>();

    private final io.realm.internal.j mediator;
    private final Map<Class<? extends s>, Table> tables = new HashMap<Class<? extends s>, Table>();
    private final ReentrantLock writeLock = new ReentrantLock();
    /** State at the start of the outermost transaction: rows per table, field values per row, list contents. */
    private Map<Class<? extends s>, List<s>> savedRows;
    private Map<Object, Object[]> savedValues;

    Realm(p configuration) {
        io.realm.internal.c.a_2 modules = new io.realm.internal.c.a_2();
        for (Object module : configuration.modules) {
            modules.a(mediatorOf(module));
        }
        mediator = modules;
        c_2 sharedRealm = new c_2();
        for (Class<? extends s> clazz : mediator.a()) {
            tables.put(clazz, mediator.a(clazz, sharedRealm));
        }
    }

    /** As the real library: a module's mediator is the class io.realm.<ModuleSimpleName>Mediator. */
    private static io.realm.internal.j mediatorOf(Object module) {
        try {
            Constructor<?> constructor = Class.forName("io.realm." + module.getClass().getSimpleName() + "Mediator")
                    .getDeclaredConstructor();
            constructor.setAccessible(true);
            return (io.realm.internal.j) constructor.newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException("Could not find the mediator of " + module.getClass(), ex);
        }
    }

    public static j getDefaultInstance() {
        j instance = defaultInstance;
        if (instance == null) {
            throw new NullPointerException("No default RealmConfiguration was found. Call setDefaultConfiguration() first");
        }
        return instance;
    }

    public static j b() {
        return getDefaultInstance();
    }

    /** setDefaultConfiguration: the default instance becomes a new, empty store. */
    public static void a(p configuration) {
        defaultInstance = new j(configuration);
    }

    public void close() {
    }

    /** refresh */
    public void c() {
    }

    /** setAutoRefresh */
    public void a(boolean autoRefresh) {
    }

    // ---- transactions

    /** beginTransaction: takes the global write lock. */
    public void d() {
        writeLock.lock();
        if (writeLock.getHoldCount() == 1) {
            snapshot();
        }
    }

    /** commitTransaction */
    public void e() {
        if (writeLock.getHoldCount() == 1) {
            savedRows = null;
            savedValues = null;
        }
        writeLock.unlock();
    }

    public boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    public void cancelTransaction() {
        if (writeLock.getHoldCount() == 1) {
            restore();
        }
        writeLock.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        d();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error ex) {
            cancelTransaction();
            throw ex;
        }
        e();
    }

    public void a(Transaction transaction) {
        executeTransaction(transaction);
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    // ---- copies

    /** copyToRealm */
    public <E extends s> E a(E object) {
        return mediator.a((j) this, object, false, new IdentityHashMap<s, io.realm.internal.i>());
    }

    /** copyToRealmOrUpdate */
    public <E extends s> E b(E object) {
        return mediator.a((j) this, object, true, new IdentityHashMap<s, io.realm.internal.i>());
    }

    /** copyToRealmOrUpdate; a null Iterable copies nothing. */
    public <E extends s> List<E> a(Iterable<E> objects) {
        List<E> copies = new ArrayList<E>();
        if (objects != null) {
            for (E object : objects) {
                copies.add(b(object));
            }
        }
        return copies;
    }

    /**
     * Called by the proxies: the managed copy of object. A managed object of this store is returned
     * as it is; with a primary key the existing row is updated in place (update set) or the copy
     * fails (not set); links and lists are copied through the mediator; null Strings become "".
     */
    @SuppressWarnings("unchecked")
    <E extends s> E copyOrUpdate(E object, boolean update, Map<s, io.realm.internal.i> cache) {
        if (object.realm == this) {
            return object;
        }
        io.realm.internal.i cached = cache.get(object);
        if (cached != null) {
            return (E) cached;
        }
        Class<? extends s> clazz = Util.a(object.getClass());
        Table table = table(clazz);
        E row = null;
        if (table.primaryKey != null) {
            Object key = get(field(clazz, table.primaryKey), object);
            row = (E) lookup(table, key);
            if (row != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + key);
            }
        }
        boolean isNew = row == null;
        if (isNew) {
            row = (E) mediator.b(clazz);
        }
        cache.put(object, (io.realm.internal.i) row);
        for (Field field : fields(clazz)) {
            Object value = get(field, object);
            if (value instanceof s) {
                value = mediator.a((j) this, (s) value, update, cache);
            } else if (value instanceof q) {
                RealmList<s> list = new RealmList<s>();
                for (Object element : (q<?>) value) {
                    list.add(element == null ? null : mediator.a((j) this, (s) element, update, cache));
                }
                value = list;
            } else if (value == null && field.getType() == String.class) {
                value = "";
            }
            set(field, row, value);
        }
        if (isNew) {
            insert(table, row);
        }
        return row;
    }

    private synchronized s lookup(Table table, Object key) {
        return table.index.get(key);
    }

    private synchronized void insert(Table table, s row) {
        table.rows.add(row);
        if (table.primaryKey != null) {
            table.index.put(get(field(Util.a(row.getClass()), table.primaryKey), row), row);
        }
        row.realm = this;
    }

    /** Deletes rows of this store; links to them become null and lists drop them. */
    synchronized void remove(Collection<? extends s> rows) {
        Set<s> gone = Collections.newSetFromMap(new IdentityHashMap<s, Boolean>());
        for (s row : rows) {
            if (row.realm == this) {
                gone.add(row);
                row.realm = null;
            }
        }
        if (gone.isEmpty()) {
            return;
        }
        for (Map.Entry<Class<? extends s>, Table> entry : tables.entrySet()) {
            Table table = entry.getValue();
            table.rows.removeAll(gone);
            table.index.values().removeAll(gone);
            Field[] fields = fields(entry.getKey());
            for (s row : table.rows) {
                for (Field field : fields) {
                    Object value = get(field, row);
                    if (value instanceof s && gone.contains(value)) {
                        set(field, row, null);
                    } else if (value instanceof q) {
                        ((q<?>) value).removeAll(gone);
                    }
                }
            }
        }
    }

    private synchronized void snapshot() {
        savedRows = new HashMap<Class<? extends s>, List<s>>();
        savedValues = new IdentityHashMap<Object, Object[]>();
        for (Map.Entry<Class<? extends s>, Table> entry : tables.entrySet()) {
            List<s> rows = new ArrayList<s>(entry.getValue().rows);
            savedRows.put(entry.getKey(), rows);
            Field[] fields = fields(entry.getKey());
            for (s row : rows) {
                Object[] values = new Object[fields.length];
                for (int n = 0; n < fields.length; n++) {
                    values[n] = get(fields[n], row);
                    if (values[n] instanceof q) {
                        savedValues.put(values[n], ((q<?>) values[n]).toArray());
                    }
                }
                savedValues.put(row, values);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private synchronized void restore() {
        for (Map.Entry<Class<? extends s>, Table> entry : tables.entrySet()) {
            Table table = entry.getValue();
            for (s row : table.rows) {
                row.realm = null;
            }
            table.rows.clear();
            table.index.clear();
            Field[] fields = fields(entry.getKey());
            for (s row : savedRows.get(entry.getKey())) {
                Object[] values = savedValues.get(row);
                for (int n = 0; n < fields.length; n++) {
                    set(fields[n], row, values[n]);
                }
                insert(table, row);
            }
        }
        for (Map.Entry<Object, Object[]> entry : savedValues.entrySet()) {
            if (entry.getKey() instanceof q) {
                q<s> list = (q<s>) entry.getKey();
                list.clear();
                for (Object element : entry.getValue()) {
                    list.add((s) element);
                }
            }
        }
        savedRows = null;
        savedValues = null;
    }

    // ---- queries

    public <E extends s> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(this, clazz);
    }

    public <E extends s> RealmQuery<E> c(Class<E> clazz) {
        return where(clazz);
    }

    /** allObjects */
    public <E extends s> RealmResults<E> d(Class<E> clazz) {
        return where(clazz).a();
    }

    Table table(Class<? extends s> clazz) {
        Table table = tables.get(clazz);
        if (table == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return table;
    }

    /** A snapshot of the rows of a table. */
    synchronized List<s> rows(Class<? extends s> clazz) {
        return new ArrayList<s>(table(clazz).rows);
    }

    // ---- fields, read by reflection

    /** The stored fields of a model class: its instance fields and those of its superclasses below RealmObject. */
    static Field[] fields(Class<?> model) {
        Field[] fields = FIELDS.get(model);
        if (fields == null) {
            List<Field> list = new ArrayList<Field>();
            for (Class<?> type = model; type != RealmObject.class && type != s.class && type != Object.class;
                    type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        list.add(field);
                    }
                }
            }
            fields = list.toArray(new Field[list.size()]);
            FIELDS.put(model, fields);
        }
        return fields;
    }

    static Field field(Class<?> model, String name) {
        for (Field field : fields(model)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + model.getSimpleName());
    }

    /** The fields along a link path such as "info.stars". */
    static Field[] path(Class<?> model, String path) {
        String[] names = path.split("\\.");
        Field[] fields = new Field[names.length];
        for (int n = 0; n < names.length; n++) {
            fields[n] = field(model, names[n]);
            model = fields[n].getType();
        }
        return fields;
    }

    /** The value at the end of a path, MISSING when a link on the way is null. */
    static Object read(Object row, Field[] path) {
        Object value = row;
        for (Field field : path) {
            if (value == null) {
                return MISSING;
            }
            value = get(field, value);
        }
        return value;
    }

    /** Numbers by value, otherwise natural order (Strings lexical, false before true); null first. */
    @SuppressWarnings("unchecked")
    static int compare(Object left, Object right) {
        if (left == null || right == null) {
            return left == right ? 0 : (left == null ? -1 : 1);
        }
        if (left instanceof Number && right instanceof Number) {
            return Double.compare(((Number) left).doubleValue(), ((Number) right).doubleValue());
        }
        return ((Comparable<Object>) left).compareTo(right);
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
