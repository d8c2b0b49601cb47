// Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (not served); no reward is ever earned here.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem item);
}
