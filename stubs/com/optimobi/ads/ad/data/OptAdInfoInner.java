// Stand-in for the mediation layer's own info of an ad instance of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.ad.data;

import com.optimobi.ads.optAdApi.bean.OptAdInfo;

import bid.BidInfo;

public class OptAdInfoInner extends OptAdInfo {
    private int bidType;
    private double weightEcpm;
    private double realEcpm;
    private BidInfo bidInfo;

    /** 0 for a waterfall instance, any other value for a bidding one. */
    public int getBidType() {
        return bidType;
    }

    /** The eCPM the waterfall sorts by. */
    public double getWeightEcpm() {
        return weightEcpm;
    }

    /** The eCPM the network reported. */
    public double getRealEcpm() {
        return realEcpm;
    }

    /** The bid of a bidding instance once it has loaded, else null. */
    public BidInfo getBidInfo() {
        return bidInfo;
    }

    public void setBidInfo(BidInfo bidInfo) {
        this.bidInfo = bidInfo;
    }
}
