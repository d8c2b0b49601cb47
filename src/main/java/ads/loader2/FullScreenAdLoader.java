/*
 * Adapts the full-screen base class to the auto-load interface: startLoad records the auto-load
 * flag and listener and then calls loadAd(false), and stopAutoLoad clears the flag before
 * cancelLoad. Completion is read from the inherited loadComplete flag, sources come from
 * AdSourceManager.getInstance(), and entries are LoadAdEntry objects wired to the inherited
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
import waterfall.FullScreenAdBase;

public final class FullScreenAdLoader extends FullScreenAdBase implements AutoLoadAd {

    @Override
    public final boolean isLoadComplete() {
        return loadComplete.get();
    }

    @Override
    public final void stopAutoLoad() {
        autoLoad = false;
        cancelLoad();
    }

    @Override
    public final void startLoad(boolean autoLoad, OptAdLoadListener listener) {
        // Assigned before loadAd(false) so a load started here already sees this flag and
        // listener.
        this.autoLoad = autoLoad;
        this.loadListener = listener;
        loadAd(false);
    }

    @Override
    public final OptAdLoadListener getLoadListener() {
        return this.loadListener;
    }

    @Override
    public final int getAdType() {
        return AD_TYPE;
    }

    @Override
    public final AdSourceProvider getAdSourceProvider() {
        return AdSourceManager.getInstance();
    }

    @Override
    public final AdEntry createAdEntry(Context context, String placementId, String adapterName, OptAdInfoInner extra) {
        // The first argument is always zero and the last always null, so entries differ only in
        // placement, adapter and extra info.
        return new LoadAdEntry(0L, placementId, adapterName, extra, requestListener, null);
    }

    public FullScreenAdLoader(String str) {
        super(str);
    }
}
