// Stand-in for the TP ADX SDK's event reporter (not served): the SDK's tracking never runs here.
package com.tp.adx.sdk;

public interface InnerEventSender {
    void sendShowEndAd(int result);
}
