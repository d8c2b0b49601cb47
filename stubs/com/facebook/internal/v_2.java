// Stand-in for the Facebook SDK's settings manager under its shrunk name (Facebook SDK not served): f(key, flag) would mark an app-events key; b_2 is the fetch-done callback.
package com.facebook.internal;

import com.facebook.appevents.a_2;

public final class v_2 {
    public interface b_2 {
        void onSuccess();
    }

    public static void f(a_2 key, boolean flag) {
    }
}
