// Stand-in for the Optimobi ad mediation SDK's pool entry of one loaded ad (the SDK's engine, not served here): no ad loads here, so no entry is ever made outside a test.
package ads;

import com.optimobi.ads.optAdApi.bean.OptAdInfo;

public final class AdEntry {
    public final Ad ad;

    public AdEntry(Ad ad) {
        this.ad = ad;
    }

    /** The loaded ad of an entry. */
    public static final class Ad {
        public final OptAdInfo adInfo;

        public Ad(OptAdInfo adInfo) {
            this.adInfo = adInfo;
        }
    }
}
