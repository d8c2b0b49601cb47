// Stand-in for Pangle's PAGNativeAd (the Pangle SDK is not served); never loaded here.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;

public interface PAGNativeAd extends PAGClientBidding {
}
