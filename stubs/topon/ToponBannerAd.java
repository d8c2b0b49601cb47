// Stand-in for the ad mediation SDK's TopOn (AnyThink) banner ad (the SDKs are not served): its AnyThink banner view, the height it is shown at, and the eCPM it reports (0 here, since no ad loads).
package topon;

import com.anythink.banner.api.ATBannerView;
import com.optimobi.ads.admanager.log.AdLog;

public class ToponBannerAd {
    public ATBannerView bannerView;
    /** The height in pixels the banner is added with. */
    public int height;
    public double ecpm;

    /** Reports the banner's eCPM. */
    public void reportEcpm(double ecpm) {
        this.ecpm = ecpm;
        AdLog.d("third", "[Topon] banner eCPM: " + ecpm);
    }
}
