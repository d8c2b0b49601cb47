// Stand-in for Crashlytics' deferred NDK component (not served): the shrunk handler body; no native crash component exists here.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public class CrashlyticsNativeComponentDeferredProxy {
    public static void b(CrashlyticsNativeComponentDeferredProxy proxy, Provider<?> provider) {
    }
}
