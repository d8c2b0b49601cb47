// Stand-in for the advertising-id callback of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.optAdApi.helper;

public interface OnIdGotCallback {
}
