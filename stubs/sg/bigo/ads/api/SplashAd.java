// Stand-in for Bigo Ads' SplashAd (the Bigo SDK is not served); never loaded here.
package sg.bigo.ads.api;

public interface SplashAd extends Ad {
    void setAdInteractionListener(SplashAdInteractionListener listener);

    void show();
}
