// Stand-in for the Facebook SDK's Validate under its shrunk name (Facebook SDK not served): f() checks the SDK is set up (always, here), d(x) that x is given.
package com.facebook.internal;

public final class m0_2 {
    public static void f() {
    }

    public static void d(Object value) {
        if (value == null) throw new NullPointerException("Argument can't be null");
    }
}
