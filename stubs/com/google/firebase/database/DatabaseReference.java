/*
 * Stand-in for the Firebase Realtime Database client: a location in the in-memory tree of
 * FirebaseDatabase.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private final FirebaseDatabase database;
    final String[] path;
    private final int limit;

    DatabaseReference(FirebaseDatabase database, String[] path, int limit) {
        this.database = database;
        this.path = path;
        this.limit = limit;
    }

    /** The child location. */
    public DatabaseReference child(String child) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = child;
        return new DatabaseReference(database, childPath, 0);
    }

    /** This location limited to its last n children in key order. */
    public DatabaseReference limitToLast(int n) {
        return new DatabaseReference(database, path, n);
    }

    /** A child under a new key; keys sort in the order they were made. */
    public DatabaseReference push() {
        return child(database.newKey());
    }

    /** The last name of the path. */
    public String getKey() {
        return path.length == 0 ? null : path[path.length - 1];
    }

    /** Delivers the current value now and after every write at, below or above this location. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(this, listener);
        return listener;
    }

    /** Stops delivering to the listener. */
    public void removeEventListener(ValueEventListener listener) {
        database.listeners.remove(listener);
    }

    /** Stores the value here (null removes it) and returns the completed write. */
    public Task<Void> setValue(Object value) {
        Object stored;
        try {
            stored = toTree(value);
        } catch (IllegalAccessException e) {
            return Tasks.forException(e);
        }
        Map<String, Object> parent = database.root;
        for (int i = 0; i < path.length - 1; i++) {
            Object child = parent.get(path[i]);
            if (!(child instanceof Map)) {
                child = new TreeMap<String, Object>();
                parent.put(path[i], child);
            }
            parent = (Map<String, Object>) child;
        }
        if (stored == null) {
            parent.remove(getKey());
        } else {
            parent.put(getKey(), stored);
        }
        database.changed(path);
        return Tasks.forResult(null);
    }

    DataSnapshot snapshot() {
        Object value = database.root;
        for (String name : path) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(name) : null;
        }
        return new DataSnapshot(value, limit);
    }

    /** A String as it is; a model object as its public, non-static fields. */
    private static Object toTree(Object value) throws IllegalAccessException {
        if (value == null || value instanceof String) {
            return value;
        }
        TreeMap<String, Object> fields = new TreeMap<>();
        for (Field field : value.getClass().getFields()) {
            Object fieldValue = Modifier.isStatic(field.getModifiers()) ? null : toTree(field.get(value));
            if (fieldValue != null) {
                fields.put(field.getName(), fieldValue);
            }
        }
        return fields;
    }
}
