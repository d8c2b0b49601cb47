// Stand-in for the settings handed to a network adapter of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.optActualAd.impl;

public class AdConfig {
}
