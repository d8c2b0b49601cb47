// Stand-in for the show scene kinds of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.optAdApi.bean;

public final class OptAdSceneType {
    public static final int BANNER = 1;

    private OptAdSceneType() {
    }
}
