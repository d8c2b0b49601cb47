// Stand-in for the load listener that also hears each instance of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.optAdApi.listener;

import com.optimobi.ads.optAdApi.bean.OptAdError;
import com.optimobi.ads.optAdApi.bean.OptAdInfo;
import com.optimobi.ads.optAdApi.bean.OptStatus;

public interface OptAdLoadExListener extends OptAdLoadListener {
    void onInstanceLoadEnd(OptStatus status, OptAdInfo info, OptAdError error);
}
