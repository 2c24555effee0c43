/*
 * Stand-in for the Firebase Realtime Database client: a snapshot of one location's value.
 */
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final Object value;
    private final int limit;

    DataSnapshot(Object value, int limit) {
        this.value = value;
        this.limit = limit;
    }

    /** Whether a value exists here. */
    public boolean exists() {
        return value != null;
    }

    /** A new T with each public field set from the child of the same name. */
    public <T> T getValue(Class<T> type) {
        try {
            T object = type.getConstructor().newInstance();
            if (value instanceof Map) {
                for (Field field : type.getFields()) {
                    Object child = ((Map<?, ?>) value).get(field.getName());
                    if (child != null && !Modifier.isStatic(field.getModifiers())) {
                        field.set(object, child);
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't convert to " + type.getName(), e);
        }
    }

    /** The children in key order, only the last n where the location was limited. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(child, 0));
            }
        }
        return limit > 0 && children.size() > limit ? children.subList(children.size() - limit, children.size()) : children;
    }
}
