// Stand-in for com.google.firebase.database.DatabaseReference (Firebase is not served here): a
// path in FirebaseDatabase's in-process tree. Values are stored as the database keeps them: maps
// (objects by their public fields), strings, longs, doubles and booleans, with
// ServerValue.TIMESTAMP replaced by the time of the write.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class DatabaseReference {
    private static final AtomicLong pushCounter = new AtomicLong();

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /**
     * Segments are joined without checks, while the real client throws DatabaseException for a
     * path holding '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference child(String pathString) {
        StringBuilder sb = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty())
                continue;
            if (sb.length() > 0)
                sb.append('/');
            sb.append(segment);
        }
        return new DatabaseReference(database, sb.toString());
    }

    /**
     * A child with a new unique key; keys made later sort after earlier ones.
     */
    public DatabaseReference push() {
        return child(String.format("-%013d%06d", System.currentTimeMillis(), pushCounter.incrementAndGet()));
    }

    public Task<Void> setValue(Object value) {
        Object stored = toStored(value, System.currentTimeMillis());
        synchronized (database) {
            put(database.root, path.split("/"), 0, stored);
        }
        // The tree has already changed when this returns, so the task is complete at once, while
        // the real client completes it later, when the server confirms the write.
        return Tasks.forResult(null);
    }

    /**
     * Reads the current value once and hands it to the listener on the main thread.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        Object value;
        synchronized (database) {
            value = database.root;
            for (String segment : path.isEmpty() ? new String[0] : path.split("/")) {
                value = value instanceof Map ? ((Map<?, ?>) value).get(segment) : null;
            }
            value = copy(value);
        }
        final DataSnapshot snapshot = new DataSnapshot(value);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    /**
     * Writes value under the segments from index i, removing emptied parents as the database does.
     */
    private static void put(Map<String, Object> node, String[] segments, int i, Object value) {
        String key = segments[i];
        if (i == segments.length - 1) {
            if (value == null)
                node.remove(key);
            else
                node.put(key, value);
            return;
        }
        Object next = node.get(key);
        if (!(next instanceof Map)) {
            if (value == null)
                return;
            next = new LinkedHashMap<String, Object>();
            node.put(key, next);
        }
        Map<String, Object> child = castMap(next);
        put(child, segments, i + 1, value);
        if (child.isEmpty())
            node.remove(key);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object map) {
        return (Map<String, Object>) map;
    }

    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : castMap(value).entrySet())
                map.put(e.getKey(), copy(e.getValue()));
            return map;
        }
        return value;
    }

    private static Object toStored(Object value, long now) {
        if (value == null || value instanceof String || value instanceof Boolean)
            return value;
        // A whole-number double such as 2.0 stays a Double here, while the real database hands it
        // back as the Long 2 on read.
        if (value instanceof Float || value instanceof Double)
            return ((Number) value).doubleValue();
        if (value instanceof Number)
            return ((Number) value).longValue();
        if (value instanceof Map) {
            if (value.equals(ServerValue.TIMESTAMP))
                return now;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object v = toStored(e.getValue(), now);
                if (v != null)
                    map.put(String.valueOf(e.getKey()), v);
            }
            return map.isEmpty() ? null : map;
        }
        // An object: its public fields, by name.
        Map<String, Object> map = new LinkedHashMap<>();
        // Only public fields are read, while the real client also reads public getters. A List or
        // enum lands here, has no public instance fields and is stored as null. The real client
        // stores list elements under keys 0, 1, … and an enum as its name.
        for (Field field : value.getClass().getFields()) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isTransient(mod))
                continue;
            try {
                Object v = toStored(field.get(value), now);
                if (v != null)
                    map.put(field.getName(), v);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return map.isEmpty() ? null : map;
    }
}
