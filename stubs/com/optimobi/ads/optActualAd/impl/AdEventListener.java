// Stand-in for the owner an adapter reports to of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.optActualAd.impl;

public interface AdEventListener {
}
