package ads;

import com.optimobi.ads.optAdApi.bean.OptAdInfo;

/**
 * What a screen hears of an ad it asked for (AdManager's show and load calls). An ad that never
 * fills only ends with onAdComplete(false); a reward comes only through onAdReward.
 */
public interface AdCallback {
    /** The ad is over: shown (and closed), or not shown at all. */
    void onAdComplete(boolean shown);

    /** The ad appeared on screen. */
    void onAdShow(OptAdInfo info);

    /** The rewarded ad granted its reward; an amount of 0 or less grants nothing. */
    void onAdReward(OptAdInfo info, int amount);

    /** A native or banner ad has loaded into its container. */
    void onAdLoaded();

    /** The user tapped the ad, worth ecpm on the given network. */
    void onAdClick(double ecpm, int platformId);
}
