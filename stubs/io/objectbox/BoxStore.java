// Stand-in for ObjectBox 1.x io.objectbox.BoxStore (only 2.8+ is served, with no Arm native
// library): a pure-Java store. Each entity's rows are maps of property id to value, as the
// generated Cursors hand them over; standalone to-many links are lists of target ids per source
// id. A store-wide lock makes every call one transaction; the outermost transaction writes the
// rows it changed to one small file each under the store's directory (when it has one), and the
// store reads them all back when it is opened.
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.relation.ToOne;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;

public class BoxStore {
    /** A unit of work run inside a transaction. */
    @Internal
    public interface TxCallable<R> {
        R call(Transaction tx);
    }

    private final Map<Class<?>, EntityInfo<?>> infos = new HashMap<>();
    private final Map<Integer, List<Integer>> relationIdsBySource;
    private final File directory;
    private final ReentrantLock lock = new ReentrantLock();
    // Table "e<entityId>": id -> row; "r<relationId>": source id -> long[] target ids;
    // "n": entity id -> last id handed out.
    private final Map<String, TreeMap<Long, Object>> tables = new HashMap<>();
    // File name ("table_key") -> value before the running transaction changed it.
    private Map<String, Object> touched;
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    BoxStore(List<EntityInfo<?>> entityInfos, Map<Integer, List<Integer>> relationIdsBySource, File directory) {
        for (EntityInfo<?> info : entityInfos) {
            infos.put(info.getEntityClass(), info);
        }
        this.relationIdsBySource = relationIdsBySource;
        this.directory = directory;
        if (directory != null) {
            load();
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            box = new Box<>(this, internalInfo(entityClass));
            boxes.put(entityClass, box);
        }
        return box;
    }

    @Internal
    @SuppressWarnings("unchecked")
    public <T> EntityInfo<T> internalInfo(Class<T> entityClass) {
        EntityInfo<T> info = (EntityInfo<T>) infos.get(entityClass);
        if (info == null) {
            throw new IllegalArgumentException(entityClass + " is not an entity of this store");
        }
        return info;
    }

    /** Runs the callable in a transaction: the running one if this thread has one, else a new one. */
    @Internal
    public <R> R callInTx(TxCallable<R> callable) {
        // Every call, read or write, takes this one lock, so readers wait for each other, while
        // real ObjectBox lets read transactions run alongside a writer.
        lock.lock();
        boolean outermost = touched == null;
        if (outermost) {
            touched = new LinkedHashMap<>();
        }
        boolean success = false;
        try {
            R result = callable.call(new Transaction(this));
            success = true;
            return result;
        } finally {
            if (outermost) {
                Map<String, Object> changes = touched;
                touched = null;
                if (success) {
                    commit(changes);
                } else {
                    rollback(changes);
                }
            }
            lock.unlock();
        }
    }

    <T> Cursor<T> internalCursor(Class<T> entityClass, Transaction tx) {
        return internalInfo(entityClass).getCursorFactory().createCursor(tx, 0, this);
    }

    long internalPutRow(EntityInfo<?> info, long key, Map<Integer, Object> row) {
        Long last = (Long) read("n", info.getEntityId());
        // Any non-zero key is accepted and raises the sequence, while real ObjectBox rejects an id
        // it never handed out unless the id is marked assignable.
        if (key == 0) {
            key = (last != null ? last : 0) + 1;
        }
        if (last == null || key > last) {
            write("n", info.getEntityId(), key);
        }
        write("e" + info.getEntityId(), key, row);
        return key;
    }

    void internalRemove(EntityInfo<?> info, long id) {
        write("e" + info.getEntityId(), id, null);
        List<Integer> relationIds = relationIdsBySource.get(info.getEntityId());
        if (relationIds != null) {
            for (int relationId : relationIds) {
                write("r" + relationId, id, null);
            }
        }
    }

    @SuppressWarnings("unchecked")
    <T> T internalGet(EntityInfo<T> info, long id) {
        Map<Integer, Object> row = (Map<Integer, Object>) read("e" + info.getEntityId(), id);
        return row != null ? build(info, id, row) : null;
    }

    /** The entities whose stored row passes the filter, in id order. */
    @Internal
    @SuppressWarnings("unchecked")
    public <T> List<T> internalFind(final EntityInfo<T> info, final Predicate<Map<Integer, Object>> filter) {
        return callInTx(new TxCallable<List<T>>() {
            @Override
            public List<T> call(Transaction tx) {
                List<T> result = new ArrayList<>();
                for (Map.Entry<Long, Object> entry : table("e" + info.getEntityId()).entrySet()) {
                    Map<Integer, Object> row = (Map<Integer, Object>) entry.getValue();
                    if (filter == null || filter.test(row)) {
                        result.add(build(info, entry.getKey(), row));
                    }
                }
                return result;
            }
        });
    }

    @Internal
    public long[] internalGetLinks(final int relationId, final long sourceId) {
        return callInTx(new TxCallable<long[]>() {
            @Override
            public long[] call(Transaction tx) {
                long[] ids = (long[]) read("r" + relationId, sourceId);
                return ids != null ? ids : new long[0];
            }
        });
    }

    @Internal
    public void internalSetLinks(final int relationId, final long sourceId, final long[] targetIds) {
        callInTx(new TxCallable<Void>() {
            @Override
            public Void call(Transaction tx) {
                write("r" + relationId, sourceId, targetIds);
                return null;
            }
        });
    }

    /** The store that the entity was attached to (its __boxStore field), or null. */
    @Internal
    public static BoxStore internalStoreOf(Object entity) {
        try {
            Field field = findField(entity.getClass(), "__boxStore");
            return field != null ? (BoxStore) field.get(entity) : null;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    void attach(Object entity) {
        try {
            Field field = findField(entity.getClass(), "__boxStore");
            if (field != null) {
                field.set(entity, this);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Builds an entity back from its row: the no-arg constructor, then each property of its *_
     * class into the field of the same name; a "...ToOneId" property with no field of its own
     * sets the target id of the ToOne named without "Id".
     */
    @SuppressWarnings("unchecked")
    private <T> T build(EntityInfo<T> info, long id, Map<Integer, Object> row) {
        Class<T> entityClass = info.getEntityClass();
        try {
            // Entities are always made through the no-arg constructor, so a class without one
            // fails here with IllegalStateException, while real ObjectBox can also use a
            // constructor taking all properties.
            Constructor<T> constructor = entityClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Property property : info.getAllProperties()) {
                Object value = property == info.getIdProperty() ? id : row.get(property.id);
                if (value == null) {
                    continue;
                }
                Field field = findField(entityClass, property.name);
                if (field != null) {
                    field.set(entity, convert(value, field.getType()));
                } else if (property.name.endsWith("Id")) {
                    field = findField(entityClass, property.name.substring(0, property.name.length() - 2));
                    if (field == null || field.getType() != ToOne.class) {
                        throw new IllegalStateException("No field for " + info.getEntityName() + "." + property.name);
                    }
                    ((ToOne<?>) field.get(entity)).setTargetId((Long) value);
                } else {
                    throw new IllegalStateException("No field for " + info.getEntityName() + "." + property.name);
                }
            }
            attach(entity);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + entityClass, e);
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Long) {
            long l = (Long) value;
            if (type == int.class || type == Integer.class) {
                return (int) l;
            } else if (type == boolean.class || type == Boolean.class) {
                return l != 0;
            } else if (type == short.class || type == Short.class) {
                return (short) l;
            } else if (type == byte.class || type == Byte.class) {
                return (byte) l;
            }
        } else if (value instanceof Double && (type == float.class || type == Float.class)) {
            return ((Double) value).floatValue();
        }
        return value;
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    private TreeMap<Long, Object> table(String name) {
        TreeMap<Long, Object> table = tables.get(name);
        if (table == null) {
            table = new TreeMap<>();
            tables.put(name, table);
        }
        return table;
    }

    private Object read(String table, long key) {
        return table(table).get(key);
    }

    /** Writes (or with null removes) a value inside the running transaction. */
    private void write(String table, long key, Object value) {
        Object old = value != null ? table(table).put(key, value) : table(table).remove(key);
        String name = table + "_" + key;
        if (!touched.containsKey(name)) {
            touched.put(name, old);
        }
    }

    private void commit(Map<String, Object> changes) {
        if (directory == null) {
            return;
        }
        for (String name : changes.keySet()) {
            int split = name.indexOf('_');
            Object value = read(name.substring(0, split), Long.parseLong(name.substring(split + 1)));
            File file = new File(directory, name);
            if (value == null) {
                file.delete();
                continue;
            }
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(value);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot write " + file, e);
            }
        }
    }

    private void rollback(Map<String, Object> changes) {
        for (Map.Entry<String, Object> change : changes.entrySet()) {
            String name = change.getKey();
            int split = name.indexOf('_');
            TreeMap<Long, Object> table = table(name.substring(0, split));
            long key = Long.parseLong(name.substring(split + 1));
            if (change.getValue() != null) {
                table.put(key, change.getValue());
            } else {
                table.remove(key);
            }
        }
    }

    private void load() {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IllegalStateException("Cannot create " + directory);
        }
        for (File file : directory.listFiles()) {
            String name = file.getName();
            int split = name.indexOf('_');
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                table(name.substring(0, split)).put(Long.parseLong(name.substring(split + 1)), in.readObject());
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
    }
}
