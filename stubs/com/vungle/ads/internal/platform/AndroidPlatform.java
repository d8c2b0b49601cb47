// Stand-in for Vungle's AndroidPlatform (the Vungle SDK is not served): the SDK's device facts are never gathered here.
package com.vungle.ads.internal.platform;

import com.google.android.gms.appset.AppSetIdInfo;

public final class AndroidPlatform {
    private AppSetIdInfo appSetIdInfo;

    /** Shrunk posted step that answers a platform listener; the stand-in has no ad id to give. */
    public static void a(AndroidPlatform platform, Object listener) {
    }

    /** Shrunk callback that keeps the app set id info. */
    public static void b(AndroidPlatform platform, AppSetIdInfo appSetIdInfo) {
        platform.appSetIdInfo = appSetIdInfo;
    }
}
