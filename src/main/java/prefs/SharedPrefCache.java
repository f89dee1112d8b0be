package prefs;

import java.util.HashMap;

/**
 * Memory copy of preference values, by key, in front of the SharedPreferences reads.
 */
public final class SharedPrefCache {
    public final int kind;
    public final HashMap<String, Object> values = new HashMap<>();

    public SharedPrefCache(int kind) {
        this.kind = kind;
    }

    public synchronized void put(Object value, String key) {
        values.put(key, value);
    }
}
