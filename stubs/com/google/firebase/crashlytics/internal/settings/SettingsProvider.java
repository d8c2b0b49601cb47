// Stand-in for Crashlytics' settings provider type (not served): only a type the app's dispatchers cast to.
package com.google.firebase.crashlytics.internal.settings;

public interface SettingsProvider {
}
