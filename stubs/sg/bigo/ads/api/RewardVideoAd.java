// Stand-in for Bigo Ads' RewardVideoAd (the Bigo SDK is not served); never loaded here.
package sg.bigo.ads.api;

public interface RewardVideoAd extends Ad {
}
