// Stand-in for the interstitial adapter base of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.optActualAd.impl;

import ads.AdCallback;
import android.app.Activity;
import app.ads.params.AdPaidInfo;
import java.util.Map;

public abstract class BaseInterstitialAd<T> {
    public BaseInterstitialAd(AdConfig config) {
    }

    public BaseInterstitialAd(AdEventListener owner) {
    }

    /** Loads the ad. */
    public void loadAd(String adId, Map<String, Object> extras) {
    }

    /** Loads the ad and answers through the app's ad callback; the adapters here leave it empty. */
    public void loadAdWithCallback(String adId, AdCallback callback) {
    }

    /** Shows the ad; true when showing was started. Nothing loads here, so the base shows nothing. */
    public boolean showAd(Activity activity) {
        return false;
    }

    /** Report hook: loaded by the network with this index. */
    public void notifyLoadedByNetwork(int networkIndex) {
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
