// Stand-in for TradPlus's LoadAdEveryLayerListener (the TradPlus SDK is not served): progress of a waterfall load.
package com.tradplus.ads.open;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public interface LoadAdEveryLayerListener {
    void onAdStartLoad(String adUnitId);

    void onBiddingStart(TPAdInfo adInfo);

    void onBiddingEnd(TPAdInfo adInfo, TPAdError adError);

    void onAdAllLoaded(boolean anyLoaded);

    void onAdIsLoading(String adUnitId);

    void oneLayerLoadFailed(TPAdError adError, TPAdInfo adInfo);

    void oneLayerLoadStart(TPAdInfo adInfo);

    void oneLayerLoaded(TPAdInfo adInfo);
}
