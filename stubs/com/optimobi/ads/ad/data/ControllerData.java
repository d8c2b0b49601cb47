// Stand-in for the placement controller settings of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.ad.data;

public class ControllerData {
    public static final int STRATEGY_MODE_WATERFALL = 0;
    public static final int STRATEGY_MODE_MIX = 1;
    public static final int STRATEGY_MODE_MIX_LITE = 2;

    private int strategyMode;

    public int getStrategyMode() {
        return strategyMode;
    }
}
