package config

/** Whether the remote config was set up in this process (its defaults and first fetch run once). */
object RemoteConfigInitState {
    @Volatile
    var initialized = false
}
