// Stand-in for Pangle's PAGAppOpenAd (the Pangle SDK is not served); never loaded here.
package com.bytedance.sdk.openadsdk.api.open;

import com.bytedance.sdk.openadsdk.api.PAGClientBidding;

public interface PAGAppOpenAd extends PAGClientBidding {
}
