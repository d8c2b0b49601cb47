// Stand-in for the ad mediation SDK's TopOn (AnyThink) native ad (the SDKs are not served): no native ad loads, so atNative stays null and the eCPM reported is 0.
package topon;

import com.optimobi.ads.admanager.log.AdLog;

public class ToponNativeAd {
    /** The AnyThink native ad once loaded. */
    public Object atNative;
    /** The eCPM last computed. */
    public double ecpm;

    /** Reports the ad's eCPM. */
    public void notifyEcpm(double ecpm) {
        this.ecpm = ecpm;
        AdLog.d("third", "[Topon] native eCPM: " + ecpm);
    }

    /** The load listener of one native ad. */
    public static class LoadListener {
        public final ToponNativeAd this$0;

        public LoadListener(ToponNativeAd ad) {
            this.this$0 = ad;
        }
    }
}
