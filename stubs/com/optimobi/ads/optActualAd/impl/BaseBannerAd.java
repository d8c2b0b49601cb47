// Stand-in for the banner adapter base of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.optActualAd.impl;

import android.view.ViewGroup;
import java.util.HashMap;

public abstract class BaseBannerAd<T> {
    protected final AdConfig config;
    protected final AdEventListener owner;

    public BaseBannerAd(AdConfig config) {
        this.config = config;
        this.owner = null;
    }

    public BaseBannerAd(AdEventListener owner) {
        this.config = null;
        this.owner = owner;
    }

    /** Loads the ad (two versions of the adapter API name it differently). */
    public void load(int format, String adId, HashMap<?, ?> extras) {
    }

    public void loadAd(int format, String adId, HashMap<?, ?> extras) {
    }

    /** Shows the ad in the container; true when showing was started. Nothing loads here, so the base shows nothing. */
    public boolean show(ViewGroup container) {
        return false;
    }

    public boolean showAd(ViewGroup container) {
        return false;
    }

    /** Report hooks of the newer adapter API. */
    public void notifyLoadFailed(int code, int subCode, String message) {
    }

    public void notifyShowFailed(int code, int subCode, String message) {
    }

    public void notifyShown() {
    }

    public void notifyShownByNetwork(int networkIndex) {
    }

    public void notifyClicked() {
    }

    public void notifyClosed() {
    }

    public boolean reloadIfNotReady() {
        return true;
    }

    public void reloadAd() {
    }

    public void destroy() {
    }

    public void releaseAd() {
    }

    /** Report hooks the adapter calls; the stand-in mediation layer drives no adapter, so nothing listens. */
    public void callLoadSuccess() {
    }

    public void callLoadError(int code, int subCode, String message) {
    }

    public void callShowSuccess() {
    }

    public void callShowError(int code, int subCode, String message) {
    }

    public void callAdClick() {
    }

    public void callAdClose() {
    }
}
