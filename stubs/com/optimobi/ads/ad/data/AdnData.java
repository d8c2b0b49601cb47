// Stand-in for a network's settings of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.ad.data;

import java.util.Map;

public class AdnData {
    private Map<String, ConsumptionConfig> consumptionConfig;

    /** Show-rate limits by key ("global" or network and ad type). */
    public Map<String, ConsumptionConfig> getConsumptionConfig() {
        return consumptionConfig;
    }
}
