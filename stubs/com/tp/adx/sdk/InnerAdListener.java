// Stand-in for the TP ADX SDK's ad listener (not served): an ad's impression event.
package com.tp.adx.sdk;

public interface InnerAdListener {
    void onAdImpression();
}
