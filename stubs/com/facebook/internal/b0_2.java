// Stand-in for the Facebook SDK's Logger under its shrunk name (Facebook SDK not served): a_2.b(behavior, tag, format, args) writes to logcat.
package com.facebook.internal;

import android.util.Log;

public final class b0_2 {
    public static final class a_2 {
        public static void b(Object behavior, String tag, String format, Object... args) {
            Log.d(tag, String.format(format, args));
        }
    }
}
