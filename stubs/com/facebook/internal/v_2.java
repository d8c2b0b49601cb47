// Stand-in for the Facebook SDK's settings manager under its shrunk name (Facebook SDK not served): f(appId, flag) would refresh that app's settings; b_2 is the fetch-done callback.
package com.facebook.internal;

public final class v_2 {
    public interface b_2 {
        void onSuccess();
    }

    public static void f(String applicationId, boolean flag) {
    }
}
