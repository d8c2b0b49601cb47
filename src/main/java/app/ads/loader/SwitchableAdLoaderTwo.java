/*
 * Ad loader on the OptAdHolder base that takes a variant at construction and uses it to pick what
 * it creates and reports. Variant 0 gives PrimaryAdEntry and PrimaryPlatform, and any other value
 * gives ViewModelHolder and SecondaryPlatform. Starting a load, returning the listener and ad
 * type, stopping auto-load and checking completion all behave the same for every variant. They
 * operate on the autoLoad, loadListener and loadComplete members of the base class.
 */
package app.ads.loader;

import android.content.Context;

import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;

import ads.entry.AdEntry;
import ads.entry.PrimaryAdEntry;
import ads.entry.ViewModelHolder;
import ads.platform.AdPlatform;
import ads.primary.PrimaryPlatform;
import ads.secondary.SecondaryPlatform;

import ads.waterfall.OptAdHolder;
import ads.waterfall.LoadController;

public final class SwitchableAdLoaderTwo extends OptAdHolder implements LoadController {
    /**
     * Public and final; read by each switch below, where only the value 0 selects the primary
     * path.
     */
    public final int variant;

    public SwitchableAdLoaderTwo(String adUnitId, int variant) {
        super(adUnitId);
        this.variant = variant;
    }

    @Override
    public AdEntry createAdEntry(Context context, String adUnitId, String optId, OptAdInfoInner optAdData) {
        switch (variant) {
            case 0:
                // Every call constructs a new entry from the given ids and data, with 0L first and
                // the inherited innerListener.
                return new PrimaryAdEntry(0L, adUnitId, optId, optAdData, innerListener, null);
            default:
                return new ViewModelHolder(0L, adUnitId, optId, optAdData, innerListener, null);
        }
    }

    @Override
    public void startLoad(boolean autoLoad, com.optimobi.ads.optAdApi.listener.OptAdLoadListener optAdLoadListener) {
        switch (variant) {
            case 0:
                // Caller settings are saved first and the load then starts with false as its
                // argument, so later reads of these fields reflect this call.
                this.autoLoad = autoLoad;
                this.loadListener = optAdLoadListener;
                load(false);
                break;
            default:
                this.autoLoad = autoLoad;
                this.loadListener = optAdLoadListener;
                load(false);
                break;
        }
    }

    @Override
    public com.optimobi.ads.optAdApi.listener.OptAdLoadListener getLoadListener() {
        switch (variant) {
            case 0:
                return loadListener;
            default:
                return loadListener;
        }
    }

    @Override
    public int getAdType() {
        switch (variant) {
            case 0:
                return AD_TYPE;
            default:
                return AD_TYPE;
        }
    }

    @Override
    public AdPlatform getPlatform() {
        switch (variant) {
            case 0:
                return PrimaryPlatform.getInstance();
            default:
                return SecondaryPlatform.getInstance();
        }
    }

    @Override
    public void stopAutoLoad() {
        switch (variant) {
            case 0:
                // Turning off autoLoad and cancelling any pending load are done together, flag
                // first.
                autoLoad = false;
                cancelPendingLoad();
                break;
            default:
                autoLoad = false;
                cancelPendingLoad();
                break;
        }
    }

    @Override
    public boolean isLoadComplete() {
        switch (variant) {
            case 0:
                return loadComplete.get();
            default:
                return loadComplete.get();
        }
    }
}
