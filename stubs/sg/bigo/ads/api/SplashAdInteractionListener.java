// Stand-in for Bigo Ads' SplashAdInteractionListener (the Bigo SDK is not served): events of a shown splash ad.
package sg.bigo.ads.api;

public interface SplashAdInteractionListener extends AdInteractionListener {
    void onAdSkipped();

    void onAdFinished();
}
