// Stand-in for an app-open ad as the mediation layer holds it of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.optActualAd.ad;

import com.optimobi.ads.optActualAd.impl.b_2;

public abstract class ActualAdAppOpen {
    /** The adapter that shows the ad. */
    public b_2<?> A;

    /** Reports a show failure. */
    public abstract void x(int code, int subCode, String message);
}
