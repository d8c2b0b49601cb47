// Stand-in for Vungle's FilePreferences (the Vungle SDK is not served): keeps the SDK's values in memory.
package com.vungle.ads.internal.persistence;

import java.util.HashMap;
import java.util.Map;

public final class FilePreferences {
    private final Map<Object, Object> values = new HashMap<>();

    /** Shrunk posted save: stores the values. */
    public static void a(FilePreferences preferences, HashMap<?, ?> values) {
        synchronized (preferences.values) {
            preferences.values.putAll(values);
        }
    }
}
