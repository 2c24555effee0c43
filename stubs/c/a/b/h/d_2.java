/*
 * Stand-in for the hosted realtime database client: a location in the in-memory tree of f.
 */
package c.a.b.h;

import c.a.a.a.g.g;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

public class d_2 {
    private final f database;
    final String[] path;
    private final int limit;

    d_2(f database, String[] path, int limit) {
        this.database = database;
        this.path = path;
        this.limit = limit;
    }

    /** The child location. */
    public d_2 a(String child) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = child;
        return new d_2(database, childPath, 0);
    }

    /** This location limited to its last n children in key order. */
    public d_2 a(int n) {
        return new d_2(database, path, n);
    }

    /** A child under a new key; keys sort in the order they were made. */
    public d_2 e() {
        return a(database.newKey());
    }

    /** The last name of the path. */
    public String c() {
        return path.length == 0 ? null : path[path.length - 1];
    }

    /** Delivers the current value now and after every write at, below or above this location. */
    public n a(n listener) {
        database.listen(this, listener);
        return listener;
    }

    /** Stops delivering to the listener. */
    public void b(n listener) {
        database.listeners.remove(listener);
    }

    /** Stores the value here (null removes it) and returns the completed write. */
    public g<Void> a(Object value) {
        Object stored;
        try {
            stored = toTree(value);
        } catch (IllegalAccessException e) {
            return new g<>(e);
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
            parent.remove(c());
        } else {
            parent.put(c(), stored);
        }
        database.changed(path);
        return new g<>(null);
    }

    a_2 snapshot() {
        Object value = database.root;
        for (String name : path) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(name) : null;
        }
        return new a_2(value, limit);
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
