// Stand-in for Bigo Ads' AdLoadListener (the Bigo SDK is not served): the outcome of a load.
package sg.bigo.ads.api;

public interface AdLoadListener {
    void onAdLoaded(Ad ad);

    void onError(AdError error);
}
