// Stand-in for Bigo Ads' AdInteractionListener (the Bigo SDK is not served): events of a shown ad.
package sg.bigo.ads.api;

public interface AdInteractionListener {
    void onAdError(AdError error);

    void onAdImpression();

    void onAdClicked();

    void onAdOpened();

    void onAdClosed();
}
