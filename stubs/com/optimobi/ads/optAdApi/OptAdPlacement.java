// Stand-in for an auto-loading ad placement of the Optimobi ad mediation SDK (the ad mediation SDK is not served here): every load ends with no fill, so no ad is ever ready or shown.
package com.optimobi.ads.optAdApi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.optimobi.ads.optAdApi.bean.OptAdError;
import com.optimobi.ads.optAdApi.bean.OptAdErrorEnum;
import com.optimobi.ads.optAdApi.bean.OptAdInfo;
import com.optimobi.ads.optAdApi.bean.OptStatus;
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener;
import com.optimobi.ads.optAdApi.listener.OptAdShowListener;
import com.optimobi.ads.optAdApi.renderview.IRenderView;

public class OptAdPlacement {
    private final String placementId;
    private volatile boolean loadComplete;
    private OptAdInfo testAd;
    private OptAdShowListener shownListener;

    public OptAdPlacement(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    /** Loads the placement (with autoLoad, reloading after each show); the outcome (always no fill here) reaches the listener on the main thread. */
    public void startLoad(boolean autoLoad, OptAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loadComplete = true;
            if (listener != null) {
                OptAdErrorEnum noFill = OptAdErrorEnum.ERROR_LOAD_WF_NO_AD;
                listener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, new OptAdError(noFill.getCode(), 0, noFill.getMsg()));
            }
        });
    }

    /** Stops reloading after a load; nothing reloads here. */
    public void stopAutoLoad() {
    }

    /** Whether the last load has ended, filled or not. */
    public boolean isLoadComplete() {
        return loadComplete;
    }

    /** The best cached ad, or null when none is ready (always, as nothing fills, unless a test filled it). */
    public OptAdInfo isReady() {
        return testAd;
    }

    /**
     * Tests only (nothing fills here): holds ad as ready, so a full-screen show starts and its
     * listener goes to getShownListener() for the test to report the ad's events on.
     */
    public void fillForTest(OptAdInfo ad) {
        testAd = ad;
    }

    public OptAdShowListener getShownListener() {
        return shownListener;
    }

    public int getAvailableCacheNum() {
        return 0;
    }

    /** Tells the SDK a show opportunity came up at the position; the stand-in keeps no statistics. */
    public void shouldShow(String positionId) {
    }

    /**
     * Shows a full-screen ad, whose events go to the listener; false when none is ready (always
     * here, unless a test filled it), and then the listener hears nothing.
     */
    public boolean show(Activity activity, String positionId, OptAdShowListener listener) {
        if (testAd == null) {
            return false;
        }
        shownListener = listener;
        return true;
    }

    /** Shows a banner in the parent; null when none is ready (always here). */
    public IRenderView show(ViewGroup parent, int backgroundColor, String positionId, int sceneType, OptAdShowListener listener) {
        return null;
    }

    /** Renders a native ad into the parent with the given layout; null when none is ready (always here). */
    public IRenderView showNative(ViewGroup parent, int layoutId, String positionId, int sceneType, OptAdShowListener listener) {
        return null;
    }
}
