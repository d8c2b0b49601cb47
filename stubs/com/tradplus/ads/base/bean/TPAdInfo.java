// Stand-in for TradPlus's TPAdInfo (the TradPlus SDK is not served): describes the ad source of an event.
package com.tradplus.ads.base.bean;

public class TPAdInfo {
    public String adNetworkId;
    public String adSourceId;
    public String adSourceName;
    public String ecpm;
}
