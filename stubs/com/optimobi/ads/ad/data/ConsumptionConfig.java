// Stand-in for the show-rate limits of a network of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.ad.data;

public class ConsumptionConfig {
    private int successThreshold;
    private double sceneImprRate;

    /** Loads needed before the show rate counts. */
    public int getSuccessThreshold() {
        return successThreshold;
    }

    /** The lowest show rate that still allows loading. */
    public double getSceneImprRate() {
        return sceneImprRate;
    }
}
