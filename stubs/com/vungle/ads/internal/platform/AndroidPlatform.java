// Stand-in for Vungle's AndroidPlatform (the Vungle SDK is not served): the SDK's device facts are never gathered here.
package com.vungle.ads.internal.platform;

public final class AndroidPlatform {
    private Object appSetIdInfo;

    /** Shrunk posted step that answers a platform listener; the stand-in has no ad id to give. */
    public static void a(AndroidPlatform platform, Object listener) {
    }

    /** Shrunk callback that keeps the app set id info. */
    public static void b(AndroidPlatform platform, Object appSetIdInfo) {
        platform.appSetIdInfo = appSetIdInfo;
    }
}
