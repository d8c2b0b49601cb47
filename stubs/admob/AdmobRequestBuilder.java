// Stand-in for the ad mediation SDK's AdMob request builder (the SDK and Google Mobile Ads are not served): a request with the given floor price; the stand-in request carries nothing to a network.
package admob;

import com.google.android.gms.ads.AdRequest;

public final class AdmobRequestBuilder {
    /** The floor in hundredths, as the mediation passes it; may be empty or null. */
    public final String floor;

    private AdmobRequestBuilder(String floor) {
        this.floor = floor;
    }

    public static AdmobRequestBuilder create(String floor) {
        return new AdmobRequestBuilder(floor);
    }

    public AdRequest build() {
        return new AdRequest();
    }
}
