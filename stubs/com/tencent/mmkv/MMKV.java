// Stand-in for MMKV (com.tencent:mmkv): its native libmmkv.so can't load on the JVM, so this key-value store keeps the values in the app's SharedPreferences; shrunk members keep the names the code calls.
package com.tencent.mmkv;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static final MMKV DEFAULT = new MMKV("mmkv.default");

    private final String name;

    private MMKV(String name) {
        this.name = name;
    }

    public static MMKV defaultMMKV() {
        return DEFAULT;
    }

    /** Shrunk defaultMMKV(). */
    public static MMKV l() {
        return DEFAULT;
    }

    /** Shrunk defaultMMKV(). */
    public static MMKV k() {
        return DEFAULT;
    }

    // The application is looked up on each call, so a new process (or a new test's application) gets its own store.
    private SharedPreferences prefs() {
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            throw new IllegalStateException("MMKV used before the application exists");
        }
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private Object raw(String key) {
        return prefs().getAll().get(key);
    }

    private void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    // MMKV keeps raw bytes, so a number written as one width reads back as another.
    private long number(String key, long defaultValue) {
        Object value = raw(key);
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Boolean) return (Boolean) value ? 1 : 0;
        return defaultValue;
    }

    public boolean encode(String key, boolean value) {
        put(key, value);
        return true;
    }

    public boolean encode(String key, int value) {
        put(key, value);
        return true;
    }

    public boolean encode(String key, long value) {
        put(key, value);
        return true;
    }

    public boolean encode(String key, String value) {
        put(key, value);
        return true;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        Object value = raw(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = raw(key);
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof Number) return ((Number) value).longValue() != 0;
        return defaultValue;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        return (int) number(key, defaultValue);
    }

    public long decodeLong(String key) {
        return number(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        return number(key, defaultValue);
    }

    public boolean containsKey(String key) {
        return prefs().contains(key);
    }

    public void removeValueForKey(String key) {
        prefs().edit().remove(key).apply();
    }

    /** Shrunk decodeBool(key, defaultValue). */
    public boolean b(String key, boolean defaultValue) {
        return decodeBool(key, defaultValue);
    }

    /** Shrunk encode(key, boolean). */
    public boolean r(String key, boolean value) {
        return encode(key, value);
    }

    /** Shrunk decodeInt(key): 0 when absent. */
    public int e(String key) {
        return decodeInt(key);
    }

    /** Shrunk decodeInt(key): 0 when absent. */
    public int g(String key) {
        return decodeInt(key);
    }

    /** Shrunk decodeInt with the default first. */
    public int f(int defaultValue, String key) {
        return decodeInt(key, defaultValue);
    }

    /** Shrunk encode(key, int) with the value first. */
    public boolean o(int value, String key) {
        return encode(key, value);
    }

    /** Shrunk decodeLong(key): 0 when absent. */
    public long i(String key) {
        return decodeLong(key);
    }

    /** Shrunk encode(key, long) with the value first. */
    public boolean p(long value, String key) {
        return encode(key, value);
    }

    /** Shrunk decodeString(key). */
    public String j(String key) {
        return decodeString(key);
    }

    /** Shrunk encode(key, String). */
    public boolean q(String key, String value) {
        return encode(key, value);
    }

    /** Shrunk removeValueForKey(key). */
    public void u(String key) {
        removeValueForKey(key);
    }
}
