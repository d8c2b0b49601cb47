/*
 * Holds one lazily created AdLoaderManager, which adds nothing to
 * ElectionViewModel<PlacementConfig> and gets all its behaviour from that base class.
 */
package ads.loader;

import ads.base.ElectionViewModel;
import ads.model.PlacementConfig;

public final class AdLoaderManager extends ElectionViewModel<PlacementConfig> {
    /**
     * Volatile so the double-checked lock in getInstance publishes only a fully constructed
     * object.
     */
    public static volatile AdLoaderManager instance;

    public static AdLoaderManager getInstance() {
        if (instance == null) {
            synchronized (AdLoaderManager.class) {
                if (instance == null) {
                    instance = new AdLoaderManager();
                }
            }
        }
        return instance;
    }

}
