// Stand-in for the ad mediation SDK's AdMob open-ad load callback (the SDK and Google Mobile Ads are not served): hands the outcome of a load to its loader, with the floor and server CPMs the load was asked with.
package admob;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.optimobi.ads.admanager.log.AdLog;

public final class AdmobOpenAdCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdmobOpenAdLoader loader;
    public final double cpmForFloor;
    public final double cpmForServer;

    public AdmobOpenAdCallback(AdmobOpenAdLoader loader, double cpmForFloor, double cpmForServer) {
        this.loader = loader;
        this.cpmForFloor = cpmForFloor;
        this.cpmForServer = cpmForServer;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        loader.loadError = error;
        AdLog.d("third", "[Admob] open ad failed to load, adId: " + loader.adId + " code: " + error.getCode());
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        loader.ad = ad;
    }
}
