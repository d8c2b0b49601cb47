// Stand-in for the show listener the app registers of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.optAdApi.listener;

import com.optimobi.ads.optAdApi.bean.OptAdError;
import com.optimobi.ads.optAdApi.bean.OptAdInfo;

public interface OptAdShowListener {
    void onAdShowSuccess(OptAdInfo info);

    void onAdShowFailed(OptAdInfo info, OptAdError error);

    void onAdClicked(OptAdInfo info);

    void onAdClose(OptAdInfo info);

    void onAdReward(OptAdInfo info, int reward);

    void onAdmobPingBack(OptAdInfo info);
}
