// Stand-in for the ad mediation SDK's AdMob open-ad (splash) loader (the SDK and Google Mobile Ads are not served): it keeps the ad unit it loads and, once a load ends, the ad or the error.
package admob;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AdmobOpenAdLoader {
    /** The ad unit id. */
    public final String adId;
    /** The loaded ad; stays null, since no ad ever fills. */
    public AppOpenAd ad;
    /** The error of the last failed load. */
    public LoadAdError loadError;

    public AdmobOpenAdLoader(String adId) {
        this.adId = adId;
    }
}
