/*
 * Stand-in for the Firebase Realtime Database client, which no registry serves and whose server
 * can't be had here: one database, a tree of values kept in memory.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/** The database: its root and the listeners registered on its locations. */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final TreeMap<String, Object> root = new TreeMap<>();
    final Map<ValueEventListener, DatabaseReference> listeners = new LinkedHashMap<>();
    private long lastKey;

    /** The one database. */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** A reference to that child of the root. */
    public DatabaseReference getReference(String child) {
        return new DatabaseReference(this, new String[0], 0).child(child);
    }

    String newKey() {
        return String.format("k%019d", ++lastKey);
    }

    void listen(DatabaseReference location, ValueEventListener listener) {
        listeners.put(listener, location);
        listener.onDataChange(location.snapshot());
    }

    /** Delivers, on the main thread, each location at, below or above the written path anew. */
    void changed(String[] path) {
        Handler main = new Handler(Looper.getMainLooper());
        listeners.forEach((listener, location) -> {
            if (startsWith(path, location.path) || startsWith(location.path, path)) {
                main.post(() -> {
                    if (listeners.containsKey(listener)) {
                        listener.onDataChange(location.snapshot());
                    }
                });
            }
        });
    }

    private static boolean startsWith(String[] path, String[] prefix) {
        return path.length >= prefix.length && Arrays.equals(prefix, Arrays.copyOf(path, prefix.length));
    }
}
