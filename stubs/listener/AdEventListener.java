// Stand-in for the Optimobi ad mediation SDK's per-load ad event listener (the SDK's engine, not served here): what one network load reports back to the waterfall.
package listener;

import com.optimobi.ads.ad.data.OptAdInfoInner;

public interface AdEventListener {
    void onBidStart(double price);

    void onBidEnd(double price);

    void onLoaded(OptAdInfoInner adInfo);

    void onLoadFailed(int code, int subCode, String message, String detail);

    void onReload();

    void onShow();

    void onShownTradplus(OptAdInfoInner adInfo);

    void onShowFailed(OptAdInfoInner adInfo);

    void onClick();

    void onRewardClosed(OptAdInfoInner adInfo);
}
