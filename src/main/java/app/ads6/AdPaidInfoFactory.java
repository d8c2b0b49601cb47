package app.ads6;

import com.google.android.gms.ads.AdValue;

import app.ads.params.AdPaidInfo;

/** Turns an AdMob paid event into the mediation's paid info. */
public final class AdPaidInfoFactory {
    private AdPaidInfoFactory() {
    }

    /**
     * paidValue is the eCPM (what 1000 such impressions earn), so AdMob's per-impression micros are
     * divided by 1000: 1,500 micros give 1.5.
     */
    public static AdPaidInfo create(int valueType, AdValue adValue) {
        return new AdPaidInfo(adValue.getValueMicros() / 1000.0, adValue.getCurrencyCode(), adValue.getPrecisionType(), "", valueType);
    }
}
