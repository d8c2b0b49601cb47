// Stand-in for Bigo Ads' BannerAd (the Bigo SDK is not served); never loaded here.
package sg.bigo.ads.api;

import android.view.View;

public interface BannerAd extends Ad {
    View adView();

    void setAdInteractionListener(AdInteractionListener listener);
}
