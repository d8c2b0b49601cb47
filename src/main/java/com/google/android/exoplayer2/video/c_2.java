/*
 * Runs a job chosen by kind, and only kind 6 does any work. It loads an Ad Manager interstitial
 * for the ad unit id in arg, and the result goes to an InterstitialLoadCallback holding the
 * wrapper from target.
 */
package com.google.android.exoplayer2.video;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.optimobi.ads.admanager.log.AdLog;
import com.telrenia.android.localnews.NewsApplication;

import app.ads6.InterstitialAdWrapper;
import app.ads6.InterstitialLoadCallback;

/**
 * The app's runnable that InterstitialAdWrapper.loadAd posts (kind 6): loads the interstitial of
 * the ad unit, whose outcome goes to an InterstitialLoadCallback.
 */
public final class c_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public c_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        // Other kinds fall through and do nothing; for kind 6, target must be an
        // InterstitialAdWrapper and arg a String, or the casts throw.
        if (kind == 6) {
            InterstitialAdWrapper wrapper = (InterstitialAdWrapper) target;
            String adId = (String) arg;
            AdLog.d("third", "[A4G] [插页] 开始加载，adId：" + adId);
            AdManagerInterstitialAd.load(NewsApplication.getContext(), adId,
                    new AdManagerAdRequest.Builder().build(), new InterstitialLoadCallback(wrapper, adId));
        }
    }
}
