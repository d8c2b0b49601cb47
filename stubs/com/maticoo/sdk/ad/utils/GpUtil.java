// Stand-in for the Google Play helper of the Maticoo SDK (the Maticoo SDK is not served here and never starts).
package com.maticoo.sdk.ad.utils;

import android.content.Context;

public final class GpUtil {
    private GpUtil() {
    }

    /** Shrunk step that opens a store link; the stand-in SDK has no ad to open it for. */
    public static void a(Context context, String url) {
    }

    /** Shrunk step run when the store page has loaded; nothing waits for it here. */
    public static void b(boolean loaded) {
    }
}
