// Stand-in for the ad network names of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.optAdApi.bean;

public final class OptAdPlatform {
    private OptAdPlatform() {
    }

    /** The network's name, or its number when the stand-in knows no name for it. */
    public static String getPlatFormName(int platformId) {
        return "platform_" + platformId;
    }
}
