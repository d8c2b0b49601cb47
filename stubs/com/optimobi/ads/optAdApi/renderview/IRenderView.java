// Stand-in for a rendered ad view of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.optAdApi.renderview;

public interface IRenderView {
    void destroy();
}
