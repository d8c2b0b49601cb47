/*
 * Keeps one ad loader per placement id and picks each loader's class from the placement's
 * configured strategy mode. createLoader reads the placement rule through PlacementConfigManager
 * and maps the mix, waterfall and mix-lite modes to their loaders. reloadLoaders walks the shared
 * loaders map and swaps out any loader whose mode differs from its rule, carrying over its
 * listener and started state.
 */
package ads.loader;

import android.content.Context;

import com.optimobi.ads.ad.data.ControllerData;
import com.optimobi.ads.optAdApi.bean.OptAdError;
import com.optimobi.ads.optAdApi.bean.OptAdErrorEnum;
import com.optimobi.ads.optAdApi.bean.OptStatus;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;
import com.optimobi.ads.optBean.net.AdPlacementData;

import java.util.HashMap;
import java.util.Map;

import ads.config.AdConfigHolder;
import ads.config.PlacementConfigManager;
import ads.core.AppContextHolder;
import ads.lifecycle.AppLifecycleTracker;
import ads.strategy.MixLiteStrategyLoader;
import ads.strategy.MixStrategyLoader;
import ads.strategy.WaterfallStrategyLoader;
import ads.waterfall.AdPlacementLoader;

public final class AdLoaderRegistry {
    /**
     * Keyed by placement id; reloadLoaders only replaces values of keys already present while it
     * iterates this map.
     */
    public final HashMap<String, AdPlacementLoader> loaders = new HashMap<>();

    public static volatile AdLoaderRegistry instance;

    public static AdLoaderRegistry getInstance() {
        if (instance == null) {
            synchronized (AdLoaderRegistry.class) {
                if (instance == null) {
                    instance = new AdLoaderRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when the placement has no rule or no setting; a mode matching none of the three
     * branches falls back to a MixStrategyLoader.
     */
    public static AdPlacementLoader createLoader(String placementId) {
        Context context = AppContextHolder.getInstance().getContext();
        AdPlacementData.AdPlacementRule placementRule = PlacementConfigManager.getInstance().getPlacementRule(context, placementId);
        if (placementRule == null || null == placementRule.getSetting()) {
            return null;
        }

        if (placementRule.getSetting().getStrategyMode() == ControllerData.STRATEGY_MODE_MIX) {
            return new MixStrategyLoader(placementId);
        } else if (placementRule.getSetting().getStrategyMode() == ControllerData.STRATEGY_MODE_WATERFALL) {
            return new WaterfallStrategyLoader(placementId);
        } else if (placementRule.getSetting().getStrategyMode() == ControllerData.STRATEGY_MODE_MIX_LITE) {
            return new MixLiteStrategyLoader(placementId);
        }

        return new MixStrategyLoader(placementId);
    }

    // Replaces loaders whose configured strategy mode no longer matches
    public void reloadLoaders() {
        Context context = AppContextHolder.getInstance().getContext();
        for (Map.Entry<String, AdPlacementLoader> entry : loaders.entrySet()) {

            AdPlacementLoader loader = entry.getValue();
            if (loader == null) {
                continue;
            }
            // Read before the swap so the replacement restarts auto load, with the same listener,
            // only if the old loader had started it.
            boolean isStartLoad = loader.isStartLoad();
            String placementId = entry.getKey();
            OptAdLoadListener listener = loader.getLoadListener();

            AdPlacementData.AdPlacementRule placementRule = PlacementConfigManager.getInstance().getPlacementRule(context, placementId);
            // A missing rule or setting, or a mode equal to the loader's current mode, leaves the
            // loader as it is.
            if (placementRule == null || null == placementRule.getSetting() || placementRule.getSetting().getStrategyMode() == loader.getStrategyMode()) {
                continue;
            }
            // The old loader stops auto loading before a new one takes its place.
            loader.stopAutoLoad();

            loader = createLoader(placementId);
            if (loader == null) {
                // With no loader built, the saved listener gets a failed status with the no-config
                // code and message, and the map keeps the stopped loader.
                if (listener != null) {
                    listener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getCode(), 0, OptAdErrorEnum.ERROR_LOAD_NO_CONFIG.getMsg()));
                }
                continue;
            }
            // Replacing the value of an existing key is not a structural change to a HashMap, so
            // the running entrySet iteration continues.
            loaders.put(placementId, loader);

            if (isStartLoad) {
                loader.startAutoLoad(true, listener);

                // If the init config disables background auto load and the app is not in the
                // foreground, the restarted loader is paused at once.
                if (AdConfigHolder.getInstance().initConfig != null && AdConfigHolder.getInstance().initConfig.isDisableAutoLoadInBackground() && !AppLifecycleTracker.Holder.INSTANCE.isForeground) {
                    loader.pauseAutoLoad();
                }
            }
        }
    }
}
