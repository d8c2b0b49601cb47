// Stand-in for Pangle's PAGBannerAd (the Pangle SDK is not served); never loaded here.
package com.bytedance.sdk.openadsdk.api.banner;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;

public interface PAGBannerAd extends PAGClientBidding {
}
