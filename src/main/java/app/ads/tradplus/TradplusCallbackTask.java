/*
 * Runs one of several unrelated callbacks, chosen by the action code, with first and second cast
 * to whatever types that branch expects. Action 0 reports an interstitial's load per network,
 * action 1 sets or clears tags on a set of views, actions 2, 4 and 5 forward the pair to another
 * method, and action 3 passes an exception to an audio listener. Any other code computes and
 * reports a Topon native ad's eCPM.
 */
package app.ads.tradplus;

import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.maticoo.sdk.videocache.ProxyCacheException;
import com.maticoo.sdk.videocache.preload.PreloadTaskRunnable;
import com.optimobi.ads.admanager.log.AdLog;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.vungle.ads.internal.persistence.FilePreferences;

import java.util.HashMap;

import media.MediaUtil;

import topon.ToponHelper;
import topon.ToponNativeAd;

public final class TradplusCallbackTask implements Runnable {

    public final Object first;
    /**
     * Codes 0 to 5 have their own branches; every other value takes the default branch, which
     * casts first to ToponNativeAd.LoadListener.
     */
    public final int action;
    public final Object second;

    public TradplusCallbackTask(int action, Object first, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        Object second = this.second;
        Object first = this.first;

        switch (this.action) {
            case 0:
                TradplusInterstitialListener listener = (TradplusInterstitialListener) first;
                TPAdInfo adInfo = (TPAdInfo) second;
                // Maps the TradPlus network id to the index used by notifyLoadedByNetwork.
                listener.interstitialAd.notifyLoadedByNetwork(AdNetworkIdMapper.getNetworkIndex(adInfo.adNetworkId));
                return;
            case 1:
                androidx.constraintlayout.motion.widget.c_2 motionHelper = (androidx.constraintlayout.motion.widget.c_2) first;

                View[] views = (View[]) second;

                // A tag key of -1 means that key is unused. The stamp step and the clear step are
                // checked independently, so either or both can run.
                if (motionHelper.p != -1) {
                    for (View view : views) {
                        view.setTag(motionHelper.p, Long.valueOf(System.nanoTime()));
                    }
                }

                if (motionHelper.q != -1) {
                    for (View view2 : views) {
                        view2.setTag(motionHelper.q, null);
                    }
                }
                return;
            case 2:
                PreloadTaskRunnable.a((PreloadTaskRunnable) first, (ProxyCacheException) second);
                return;
            case 3:
                androidx.media3.exoplayer.audio.a_2 audioEvent = (androidx.media3.exoplayer.audio.a_2) first;
                int apiLevel = MediaUtil.API_LEVEL;
                audioEvent.b.this$0.audioListener.onAudioCodecError((Exception) second);
                return;
            case 4:
                FilePreferences.a((FilePreferences) first, (HashMap) second);
                return;
            case 5:
                ((com.maticoo.sdk.video.exo.drm.u_2) first).a((com.maticoo.sdk.video.exo.drm.v_2) second);
                return;
            default:
                ToponNativeAd.LoadListener loadListener = (ToponNativeAd.LoadListener) first;
                ToponNativeAd nativeAd = loadListener.this$0;
                // When the native ad or the info is missing, 0.0 is sent so listeners still
                // receive an eCPM.
                if (nativeAd.atNative != null && second != null) {
                    double ecpm = ToponHelper.calculateEcpm(nativeAd.atNative, (ATAdInfo) second, "d");

                    nativeAd.ecpm = ecpm;
                    AdLog.d("third", "[Topon] [原生] 计算ecpm1：" + nativeAd.ecpm);

                    nativeAd.notifyEcpm(nativeAd.ecpm);
                    return;

                }
                nativeAd.notifyEcpm(0.0d);
                return;
        }
    }
}
