// Stand-in for Google Mobile Ads' RewardItem (not served): the reward a shown ad would grant.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();
}
