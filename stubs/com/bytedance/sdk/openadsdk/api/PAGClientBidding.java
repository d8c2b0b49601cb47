// Stand-in for Pangle's PAGClientBidding (the Pangle SDK is not served): bid results reported to a loaded ad.
package com.bytedance.sdk.openadsdk.api;

public interface PAGClientBidding {
    void win(double price);

    void loss(double price, String reason, String winnerName);
}
