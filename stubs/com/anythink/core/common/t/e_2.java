// Stand-in for AnyThink's shrunk logger (the AnyThink SDK is not served): writes to Logcat when logging is on.
package com.anythink.core.common.t;

import android.util.Log;

public final class e_2 {
    private e_2() {
    }

    public static void a(String tag, String message, boolean enabled) {
        if (enabled) {
            Log.d(tag == null ? "anythink" : tag, String.valueOf(message));
        }
    }
}
