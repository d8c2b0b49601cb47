/*
 * Keeps one ad loader per placement id and picks the loader class from the strategy mode in that
 * placement's rule. createLoader reads the rule through PlacementRuleProvider with the app
 * context. refreshStrategies walks the shared loaders map and compares each loader's mode with the
 * current rule. Where they differ, it stops the old loader and puts a new one in its place,
 * reusing the old listener and auto-load flag.
 */
package app.ads.manager;

import android.content.Context;

import com.optimobi.ads.ad.data.ControllerData;
import com.optimobi.ads.optAdApi.bean.OptAdError;
import com.optimobi.ads.optAdApi.bean.OptAdErrorEnum;
import com.optimobi.ads.optAdApi.bean.OptStatus;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;
import com.optimobi.ads.optBean.net.AdPlacementData;

import java.util.HashMap;
import java.util.Map;

import loader.AdLoader;

import config.AdConfigHolder;
import config.PlacementRuleProvider;

import core.AppContextHolder;

import lifecycle.AppLifecycleTracker;

import ads.loader2.BannerAdLoader2;
import ads.loader2.FullScreenAdLoader;
import ads.loader2.NativeAdLoader;

public final class AdLoaderRegistry {
    /**
     * Lazily created singleton; volatile with the double-checked lock in getInstance makes other
     * threads see a fully built instance.
     */
    public static volatile AdLoaderRegistry instance;
    /**
     * Keyed by placement id; a plain HashMap with no locking of its own.
     */
    public final HashMap<String, AdLoader> loaders = new HashMap<>();

    /**
     * Returns null when the placement has no rule or no setting. Mix mode gives BannerAdLoader2,
     * waterfall gives FullScreenAdLoader and mix-lite gives NativeAdLoader.
     */
    public static AdLoader createLoader(String placementId) {
        Context context = AppContextHolder.getInstance().getContext();
        AdPlacementData.AdPlacementRule adPlacementRule = PlacementRuleProvider.getInstance().getPlacementRule(context, placementId);
        if (adPlacementRule == null || adPlacementRule.getSetting() == null) {
            return null;
        }
        if (adPlacementRule.getSetting().getStrategyMode() == ControllerData.STRATEGY_MODE_MIX) {
            return new BannerAdLoader2(placementId);
        }
        if (adPlacementRule.getSetting().getStrategyMode() == ControllerData.STRATEGY_MODE_WATERFALL) {
            return new FullScreenAdLoader(placementId);
        }
        if (adPlacementRule.getSetting().getStrategyMode() == ControllerData.STRATEGY_MODE_MIX_LITE) {
            return new NativeAdLoader(placementId);
        }
        // Any other strategy mode also falls back to BannerAdLoader2.
        return new BannerAdLoader2(placementId);
    }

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

    // Replaces loaders whose configured strategy mode has changed, carrying over auto-load state.
    public final void refreshStrategies() {
        Context context = AppContextHolder.getInstance().getContext();
        HashMap<String, AdLoader> loaders = this.loaders;
        // put below only replaces the value of a key already present, which is not a structural
        // change, so this iteration is not invalidated.
        for (Map.Entry<String, AdLoader> entry : loaders.entrySet()) {
            AdLoader loader = entry.getValue();
            if (loader != null) {
                // Flag and listener are read before the old loader is stopped, so the replacement
                // can resume with the same settings.
                boolean autoLoad = loader.isAutoLoad();
                String key = entry.getKey();
                OptAdLoadListener listener = loader.getLoadListener();
                AdPlacementData.AdPlacementRule adPlacementRule = PlacementRuleProvider.getInstance().getPlacementRule(context, key);
                // Loaders with no rule, no setting or an unchanged mode are left as they are.
                if (adPlacementRule != null && adPlacementRule.getSetting() != null && adPlacementRule.getSetting().getStrategyMode() != loader.getStrategyMode()) {
                    loader.stopAutoLoad();
                    AdLoader newLoader = createLoader(key);
                    // When no loader can be built, the stopped old loader stays in the map and the
                    // listener gets a no-config failure.
                    if (newLoader == null) {
                        if (listener != null) {
                            OptAdErrorEnum optAdErrorEnum = OptAdErrorEnum.ERROR_LOAD_NO_CONFIG;
                            listener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(optAdErrorEnum.getCode(), 0, optAdErrorEnum.getMsg()));
                        }
                    } else {
                        loaders.put(key, newLoader);
                        if (autoLoad) {
                            newLoader.startAutoLoad(true, listener);
                            // Auto-load is started first, then paused at once if the config
                            // forbids background loading and the app is not in the foreground.
                            if (AdConfigHolder.getInstance().adConfig != null && AdConfigHolder.getInstance().adConfig.isDisableAutoLoadInBackground() && !AppLifecycleTracker.Holder.INSTANCE.isForeground) {
                                newLoader.pauseAutoLoad();
                            }
                        }
                    }
                }
            }
        }
    }
}
