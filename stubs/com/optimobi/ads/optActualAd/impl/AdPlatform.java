// Stand-in for a network platform of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.optActualAd.impl;

public class AdPlatform {
}
