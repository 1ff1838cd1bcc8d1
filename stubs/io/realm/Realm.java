// Stand-in for Realm 0.8x (io.realm.Realm), whose native core cannot run on a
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
package io.realm;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;
import io.realm.internal.Util;
import io.realm.internal.modules.CompositeMediator;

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

    private static volatile Realm defaultInstance;
    private static final Map<Class<?>, Field[]> FIELDS = new ConcurrentHashMap<Class<?>, Field[]>();

    private final RealmProxyMediator mediator;
    private final Map<Class<? extends RealmObject>, Table> tables = new HashMap<Class<? extends RealmObject>, Table>();
    private final ReentrantLock writeLock = new ReentrantLock();
    /** State at the start of the outermost transaction: rows per table, field values per row, list contents. */
    private Map<Class<? extends RealmObject>, List<RealmObject>> savedRows;
    private Map<Object, Object[]> savedValues;

    Realm(RealmConfiguration configuration) {
        CompositeMediator modules = new CompositeMediator();
        for (Object module : configuration.modules) {
            modules.addMediator(mediatorOf(module));
        }
        mediator = modules;
        ImplicitTransaction transaction = new ImplicitTransaction();
        for (Class<? extends RealmObject> clazz : mediator.getModelClasses()) {
            tables.put(clazz, mediator.createTable(clazz, transaction));
        }
    }

    /** As the real library: a module's mediator is the class io.realm.<ModuleSimpleName>Mediator. */
    private static RealmProxyMediator mediatorOf(Object module) {
        try {
            Constructor<?> constructor = Class.forName("io.realm." + module.getClass().getSimpleName() + "Mediator")
                    .getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmProxyMediator) constructor.newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException("Could not find the mediator of " + module.getClass(), ex);
        }
    }

    /**
     * Every thread gets this same instance here; real Realm gives each thread its own and throws
     * when an instance is used on another thread.
     */
    public static Realm getDefaultInstance() {
        Realm instance = defaultInstance;
        if (instance == null) {
            throw new NullPointerException("No default RealmConfiguration was found. Call setDefaultConfiguration() first");
        }
        return instance;
    }

    /** The default instance becomes a new, empty store. */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultInstance = new Realm(configuration);
    }

    /**
     * Does nothing here; real Realm counts open instances and releases the file when the last one
     * closes, and a closed instance throws on use.
     */
    public void close() {
    }

    /**
     * Nothing to do here because every read already sees the latest commit, while a real instance
     * keeps an older version until refreshed.
     */
    public void refresh() {
    }

    public void setAutoRefresh(boolean autoRefresh) {
    }

    // ---- transactions

    /** Takes the global write lock. */
    public void beginTransaction() {
        writeLock.lock();
        if (writeLock.getHoldCount() == 1) {
            snapshot();
        }
    }

    public void commitTransaction() {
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
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error ex) {
            cancelTransaction();
            throw ex;
        }
        commitTransaction();
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    // ---- copies

    public <E extends RealmObject> E copyToRealm(E object) {
        // No open-transaction check here, and the same holds for copyToRealmOrUpdate; real Realm
        // throws IllegalStateException when data is changed outside a write transaction.
        return mediator.copyOrUpdate(this, object, false, new IdentityHashMap<RealmObject, RealmObjectProxy>());
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return mediator.copyOrUpdate(this, object, true, new IdentityHashMap<RealmObject, RealmObjectProxy>());
    }

    /** A null Iterable copies nothing. */
    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> copies = new ArrayList<E>();
        if (objects != null) {
            for (E object : objects) {
                copies.add(copyToRealmOrUpdate(object));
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
    <E extends RealmObject> E copyOrUpdate(E object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm == this) {
            return object;
        }
        RealmObjectProxy cached = cache.get(object);
        if (cached != null) {
            return (E) cached;
        }
        Class<? extends RealmObject> clazz = Util.getOriginalModelClass(object.getClass());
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
            row = (E) mediator.newInstance(clazz);
        }
        cache.put(object, (RealmObjectProxy) row);
        for (Field field : fields(clazz)) {
            Object value = get(field, object);
            if (value instanceof RealmObject) {
                value = mediator.copyOrUpdate(this, (RealmObject) value, update, cache);
            } else if (value instanceof RealmList) {
                RealmList<RealmObject> list = new RealmList<RealmObject>();
                for (Object element : (RealmList<?>) value) {
                    list.add(element == null ? null : mediator.copyOrUpdate(this, (RealmObject) element, update, cache));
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

    private synchronized RealmObject lookup(Table table, Object key) {
        return table.index.get(key);
    }

    private synchronized void insert(Table table, RealmObject row) {
        table.rows.add(row);
        if (table.primaryKey != null) {
            table.index.put(get(field(Util.getOriginalModelClass(row.getClass()), table.primaryKey), row), row);
        }
        row.realm = this;
    }

    /** Deletes rows of this store; links to them become null and lists drop them. */
    synchronized void remove(Collection<? extends RealmObject> rows) {
        Set<RealmObject> gone = Collections.newSetFromMap(new IdentityHashMap<RealmObject, Boolean>());
        for (RealmObject row : rows) {
            if (row.realm == this) {
                gone.add(row);
                row.realm = null;
            }
        }
        if (gone.isEmpty()) {
            return;
        }
        for (Map.Entry<Class<? extends RealmObject>, Table> entry : tables.entrySet()) {
            Table table = entry.getValue();
            table.rows.removeAll(gone);
            table.index.values().removeAll(gone);
            Field[] fields = fields(entry.getKey());
            for (RealmObject row : table.rows) {
                for (Field field : fields) {
                    Object value = get(field, row);
                    if (value instanceof RealmObject && gone.contains(value)) {
                        set(field, row, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeAll(gone);
                    }
                }
            }
        }
    }

    private synchronized void snapshot() {
        savedRows = new HashMap<Class<? extends RealmObject>, List<RealmObject>>();
        savedValues = new IdentityHashMap<Object, Object[]>();
        for (Map.Entry<Class<? extends RealmObject>, Table> entry : tables.entrySet()) {
            List<RealmObject> rows = new ArrayList<RealmObject>(entry.getValue().rows);
            savedRows.put(entry.getKey(), rows);
            Field[] fields = fields(entry.getKey());
            for (RealmObject row : rows) {
                Object[] values = new Object[fields.length];
                for (int n = 0; n < fields.length; n++) {
                    values[n] = get(fields[n], row);
                    if (values[n] instanceof RealmList) {
                        savedValues.put(values[n], ((RealmList<?>) values[n]).toArray());
                    }
                }
                savedValues.put(row, values);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private synchronized void restore() {
        for (Map.Entry<Class<? extends RealmObject>, Table> entry : tables.entrySet()) {
            Table table = entry.getValue();
            for (RealmObject row : table.rows) {
                row.realm = null;
            }
            table.rows.clear();
            table.index.clear();
            Field[] fields = fields(entry.getKey());
            for (RealmObject row : savedRows.get(entry.getKey())) {
                Object[] values = savedValues.get(row);
                for (int n = 0; n < fields.length; n++) {
                    set(fields[n], row, values[n]);
                }
                insert(table, row);
            }
        }
        for (Map.Entry<Object, Object[]> entry : savedValues.entrySet()) {
            if (entry.getKey() instanceof RealmList) {
                RealmList<RealmObject> list = (RealmList<RealmObject>) entry.getKey();
                list.clear();
                for (Object element : entry.getValue()) {
                    list.add((RealmObject) element);
                }
            }
        }
        savedRows = null;
        savedValues = null;
    }

    // ---- queries

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(this, clazz);
    }

    public <E extends RealmObject> RealmResults<E> allObjects(Class<E> clazz) {
        return where(clazz).findAll();
    }

    Table table(Class<? extends RealmObject> clazz) {
        Table table = tables.get(clazz);
        if (table == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return table;
    }

    /** A snapshot of the rows of a table. */
    synchronized List<RealmObject> rows(Class<? extends RealmObject> clazz) {
        return new ArrayList<RealmObject>(table(clazz).rows);
    }

    // ---- fields, read by reflection

    /** The stored fields of a model class: its instance fields and those of its superclasses below RealmObject. */
    static Field[] fields(Class<?> model) {
        Field[] fields = FIELDS.get(model);
        if (fields == null) {
            List<Field> list = new ArrayList<Field>();
            for (Class<?> type = model; type != RealmObject.class && type != Object.class;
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
            // Longs go through double, so values past 2^53 can tie: 9007199254740993L and
            // 9007199254740992L compare equal here, while real Realm compares integer columns
            // exactly.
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
