/*
 * A process-wide map from key to object. Every method locks the class, so puts from one thread are
 * seen by gets on another. Entries stay until removed or cleared, or until the process ends.
 */
package com.jalnorix.lib.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Objects handed between screens of one run, kept in memory by key.
 */
public class CacheUtils {
    /**
     * A put with an existing key replaces the old value. HashMap allows null keys and values.
     */
    private static final Map<String, Object> cache = new HashMap<String, Object>();

    public static synchronized Object get(String key) {
        return cache.get(key);
    }

    public static synchronized void put(String key, Object value) {
        cache.put(key, value);
    }

    public static synchronized void remove(String key) {
        cache.remove(key);
    }

    public static synchronized void clear() {
        cache.clear();
    }
}
