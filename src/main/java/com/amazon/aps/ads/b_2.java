package com.amazon.aps.ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.optimobi.ads.admanager.log.AdLog;

import app.ads.params.AdPaidInfo;
import app.ads6.AdPaidInfoFactory;
import app.ads6.InterstitialAdWrapper;
import app.ads6.InterstitialLoadCallback;

/**
 * The app's paid-event listener that InterstitialLoadCallback sets on a loaded interstitial (kind
 * 6): hands AdMob's paid value to the wrapper.
 */
public final class b_2 implements OnPaidEventListener {
    /**
     * kind picks the branch of onPaidEvent; only 6 does anything, and then target must be an
     * InterstitialLoadCallback.
     */
    public final int kind;
    public final Object target;
    public final Object ad;

    public b_2(int kind, Object target, Object ad) {
        this.kind = kind;
        this.target = target;
        this.ad = ad;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // Any kind other than 6 makes the paid event a no-op.
        if (kind == 6) {
            InterstitialAdWrapper wrapper = ((InterstitialLoadCallback) target).wrapper;
            AdLog.d(wrapper.logTag, "The ad was onPaidEvent.");
            // The wrapper's onPaid runs before reportPaid, and both get the same AdPaidInfo built
            // from AdMob's value. Logging goes under the wrapper's own tag.
            AdPaidInfo info = AdPaidInfoFactory.create(5, adValue);
            wrapper.onPaid(info);
            wrapper.reportPaid(info);
        }
    }
}
