// Stand-in for the banner adapter base of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.optActualAd.impl;

import ads.AdCallback;
import app.ads.params.AdPaidInfo;
import android.view.ViewGroup;
import java.util.HashMap;

public abstract class BaseBannerAd<T> {
    public BaseBannerAd(AdConfig config) {
    }

    public BaseBannerAd(AdEventListener owner) {
    }

    /** Loads the ad. */
    public void loadAd(int format, String adId, HashMap<?, ?> extras) {
    }

    /** Loads the ad and answers through the app's ad callback; the adapters here leave it empty. */
    public void loadAdWithCallback(String adId, int format, AdCallback callback, HashMap<?, ?> extras) {
    }

    /** Shows the ad in the container; true when showing was started. Nothing loads here, so the base shows nothing. */
    public boolean showAd(ViewGroup container) {
        return false;
    }

    /** The eCPM the network reported for the loaded ad. */
    private double ecpm;

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    /** Report hook: shown by the network with this index. */
    public void notifyShownByNetwork(int networkIndex) {
    }

    public boolean reloadIfNotReady() {
        return true;
    }

    public void reloadAd() {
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

    /** Revenue hooks: the stand-in never earns, so they are never reached with a real value. */
    public void onPaid(AdPaidInfo paidInfo) {
    }

    public void reportPaid(AdPaidInfo paidInfo) {
    }
}
