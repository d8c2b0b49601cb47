// Stand-in for the ad mediation SDK's configuration manager (the SDK is not served): the configuration comes from the mediation's server, which is not here, so config stays null until one is set.
package manager;

import config.AdConfig;

public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    /** The configuration last received; null while none has come. */
    public volatile AdConfig config;

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }
}
