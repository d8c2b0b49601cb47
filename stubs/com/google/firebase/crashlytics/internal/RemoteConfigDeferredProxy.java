// Stand-in for Crashlytics' deferred remote-config hookup (not served): the shrunk handler body; there is no remote-config interop component to subscribe to here.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

public class RemoteConfigDeferredProxy {
    public static void a(CrashlyticsRemoteConfigListener listener, Provider<?> provider) {
    }
}
