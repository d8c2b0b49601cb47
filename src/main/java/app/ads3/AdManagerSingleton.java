/*
 * Lazily creates one shared AdManagerSingleton with double-checked locking.
 */
package app.ads3;

import base.BaseManager;
import model.AdConfig;

public final class AdManagerSingleton extends BaseManager<AdConfig> {
    public static volatile AdManagerSingleton instance;

    public static AdManagerSingleton getInstance() {
        if (instance == null) {
            synchronized (AdManagerSingleton.class) {
                // This is checked again under the lock so two racing threads don't both construct
                // an instance; volatile makes the unlocked first check see a fully built object.
                if (instance == null) {
                    instance = new AdManagerSingleton();
                }
            }
        }
        return instance;
    }
}
