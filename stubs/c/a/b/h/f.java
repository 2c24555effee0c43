/*
 * Stand-in for the hosted realtime database client, which no registry serves and whose server
 * can't be had here: one database, a tree of values kept in memory.
 */
package c.a.b.h;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/** The database: its root and the listeners registered on its locations. */
public class f {
    private static final f INSTANCE = new f();

    final TreeMap<String, Object> root = new TreeMap<>();
    final Map<n, d_2> listeners = new LinkedHashMap<>();
    private long lastKey;

    /** The one database. */
    public static f b() {
        return INSTANCE;
    }

    /** A reference to that child of the root. */
    public d_2 a(String child) {
        return new d_2(this, new String[0], 0).a(child);
    }

    String newKey() {
        return String.format("k%019d", ++lastKey);
    }

    void listen(d_2 location, n listener) {
        listeners.put(listener, location);
        listener.a(location.snapshot());
    }

    /** Delivers, on the main thread, each location at, below or above the written path anew. */
    void changed(String[] path) {
        Handler main = new Handler(Looper.getMainLooper());
        listeners.forEach((listener, location) -> {
            if (startsWith(path, location.path) || startsWith(location.path, path)) {
                main.post(() -> {
                    if (listeners.containsKey(listener)) {
                        listener.a(location.snapshot());
                    }
                });
            }
        });
    }

    private static boolean startsWith(String[] path, String[] prefix) {
        return path.length >= prefix.length && Arrays.equals(prefix, Arrays.copyOf(path, prefix.length));
    }
}
