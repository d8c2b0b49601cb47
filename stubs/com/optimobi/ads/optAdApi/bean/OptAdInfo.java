// Stand-in for the public info of an ad instance of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.optAdApi.bean;

public class OptAdInfo {
    protected String placementId;
    protected String positionId;
    protected int platformId;
    protected int adType;
    protected long instanceId;
    protected double ecpm;

    public String getPlacementId() {
        return placementId;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPlatformId() {
        return platformId;
    }

    public int getAdType() {
        return adType;
    }

    public long getInstanceId() {
        return instanceId;
    }

    public double getEcpm() {
        return ecpm;
    }

    /** The info as seen by the app: this ad itself. */
    public OptAdInfo getMainInfo() {
        return this;
    }
}
