// Stand-in for the shrunk helper class g_2 (static methods merged by the release build): e is ViewBindings.findChildViewById,
// m and f are a key-value store of the analysis and ad SDKs (not served here), kept in memory for this process.
package com.google.gson.internal;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import java.util.concurrent.ConcurrentHashMap;

public final class g_2 {
    private static final ConcurrentHashMap<String, Object> STORE = new ConcurrentHashMap<>();

    private g_2() {}

    /** The child view of view with this id, or null. */
    public static <T extends View> T e(int id, View view) {
        return ViewBindings.findChildViewById(view, id);
    }

    /** Stores a string under key. */
    public static void m(String key, String value) {
        STORE.put(key, value);
    }

    /** The long stored under key, or defaultValue when there is none. */
    public static long f(String key, long defaultValue) {
        Object value = STORE.get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }
}
