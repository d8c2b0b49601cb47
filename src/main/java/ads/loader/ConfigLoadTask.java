/*
 * Runnable that requests placement configuration from PlacementConfigManager, passing a
 * CandidateLoader built from the shared AdLoaderRegistry, the placement id, the listener and the
 * auto-load flag.
 */
package ads.loader;

import android.content.Context;

import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;

import ads.config.PlacementConfigManager;
import ads.core.AppContextHolder;

public final class ConfigLoadTask implements Runnable {

    public final PlacementRequest placement;
    public final boolean autoLoad;
    public final OptAdLoadListener listener;

    public ConfigLoadTask(PlacementRequest placement, boolean autoLoad, OptAdLoadListener listener) {
        this.placement = placement;
        this.autoLoad = autoLoad;
        this.listener = listener;
    }

    @Override
    public void run() {
        AdLoaderRegistry interactor = AdLoaderRegistry.getInstance();
        // placement must be non-null; only its id is read here, not its config.
        String placementId = placement.placementId;
        OptAdLoadListener listener = this.listener;

        Context context = AppContextHolder.getInstance().getContext();
        PlacementConfigManager.getInstance().requestConfig(context, new CandidateLoader(interactor, placementId, listener, autoLoad));
    }

}
