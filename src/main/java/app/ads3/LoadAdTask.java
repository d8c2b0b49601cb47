/*
 * Runnable that starts an ad load for a placement by handing an AdLoadCallback to the init
 * manager. The callback is built from the shared AdLoader, the placement id, the listener and the
 * preload flag.
 */
package app.ads3;

import android.content.Context;

import com.optimobi.ads.admanager.log.AdLog;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;

import app.AppContextHolder;
import init.InitManager;

public final class LoadAdTask implements Runnable {
    public final boolean preload;
    public final OptAdLoadListener listener;
    public final AdLoadParams params;

    public LoadAdTask(AdLoadParams params, boolean preload, OptAdLoadListener listener) {
        this.params = params;
        this.preload = preload;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Logs a fixed message under the "framework" tag before the load is handed on.
        AdLog.d("framework", "\u540e\u53f0\u6574\u70b9\u52a0\u8f7d\u63a7\u5236\uff0c\u7ed3\u675f");
        AdLoader loader = AdLoader.getInstance();
        // The placement id is read from params when the task runs, not when it is built, so a
        // change to params in between takes effect.
        String placementId = params.placementId;
        OptAdLoadListener listener = this.listener;
        // Hands the load over to the init manager together with the app context.
        Context context = AppContextHolder.getInstance().getContext();
        InitManager.getInstance().execute(context, new AdLoadCallback(loader, placementId, listener, preload));
    }
}
