/*
 * Adapts the native ad holder to the auto-load interface by storing the auto-load flag and
 * listener, starting loads with loadAd(false) and cancelling them after clearing the flag.
 * Completion comes from the inherited loadComplete flag, sources from
 * AdSourceManager.getInstance(), and each entry is a LoadAdEntry tied to the inherited
 * requestListener.
 */
package ads.loader2;

import android.content.Context;

import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;

import adentry.AdEntry;
import adentry.LoadAdEntry;
import app.ads.manager.AdSourceManager;
import adprovider.AdSourceProvider;
import waterfall.AutoLoadAd;
import ads.waterfall.OptAdHolder;

public final class NativeAdLoader extends OptAdHolder implements AutoLoadAd {

    @Override
    public final boolean isLoadComplete() {
        return loadComplete.get();
    }

    @Override
    public final void stopAutoLoad() {
        // Cleared first so the flag is already false while cancelLoad runs.
        autoLoad = false;
        cancelLoad();
    }

    @Override
    public final void startLoad(boolean autoLoad, OptAdLoadListener listener) {
        this.autoLoad = autoLoad;
        this.loadListener = listener;
        loadAd(false);
    }

    @Override
    public final int getAdType() {
        return AD_TYPE;
    }

    @Override
    public final OptAdLoadListener getLoadListener() {
        return this.loadListener;
    }

    @Override
    public final AdSourceProvider getAdSourceProvider() {
        return AdSourceManager.getInstance();
    }

    @Override
    public final AdEntry createAdEntry(Context context, String placementId, String adapterName, OptAdInfoInner extra) {
        // Built with a zero first argument and a null last argument; only placement, adapter and
        // extra info vary per entry.
        return new LoadAdEntry(0L, placementId, adapterName, extra, requestListener, null);
    }

    public NativeAdLoader(String str) {
        super(str);
    }
}
