// Stand-in for Firebase Remote Config (not served, no config server here): answers the defaults the app sets; a fetch finds nothing newer.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    final Map<String, Object> defaults = new HashMap<>();
    final Map<String, Object> active = new HashMap<>();
    FirebaseRemoteConfigSettings settings;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, ?> values) {
        defaults.clear();
        defaults.putAll(values);
        return Tasks.forResult(null);
    }

    /** No server: the fetch brings nothing, activation makes the defaults the active values. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(activate());
    }

    synchronized boolean activate() {
        boolean changed = !active.equals(defaults);
        active.clear();
        active.putAll(defaults);
        return changed;
    }

    /** Shrunk continuation: a fetched container becomes the activation's input. */
    public static Task<ConfigContainer> c(ConfigContainer container) {
        return Tasks.forResult(container);
    }

    /** Shrunk continuation of fetchAndActivate: activates once the fetch task succeeded. */
    public static Task<Boolean> d(Task<?> fetchTask, Task<?> previous) {
        if (!fetchTask.isSuccessful()) return Tasks.forResult(false);
        return Tasks.forResult(INSTANCE.activate());
    }

    /** Shrunk continuation of fetch(): the response carries nothing to keep. */
    public static Task<Void> e(ConfigFetchHandler.FetchResponse response) {
        return Tasks.forResult(null);
    }

    /** Shrunk continuation that activates after a fetch. */
    public static Task<Boolean> g(FirebaseRemoteConfig config, Void unused) {
        return Tasks.forResult(config.activate());
    }
}
