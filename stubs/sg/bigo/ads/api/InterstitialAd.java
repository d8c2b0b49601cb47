// Stand-in for Bigo Ads' InterstitialAd (the Bigo SDK is not served); never loaded here.
package sg.bigo.ads.api;

public interface InterstitialAd extends Ad {
}
