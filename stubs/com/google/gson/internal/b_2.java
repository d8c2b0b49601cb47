// Stand-in for a shrunk class of the sign-in SDK's crash-shield internals that the release build left under Gson's package (not in the served Gson): n = the crash shield is on, f(t) reports a caught throwable to the log.
package com.google.gson.internal;

import android.util.Log;

public final class b_2 {
    public static volatile boolean n;

    public static void f(Throwable throwable) {
        if (throwable != null) Log.e("CrashShield", "Caught by the crash shield", throwable);
    }
}
