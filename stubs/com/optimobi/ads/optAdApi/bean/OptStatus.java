// Stand-in for the load outcome of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.optAdApi.bean;

public enum OptStatus {
    STATUS_SUCCESS,
    STATUS_FAILED
}
