// Stand-in for Crashlytics' remote-config listener type (not served).
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsRemoteConfigListener {
}
