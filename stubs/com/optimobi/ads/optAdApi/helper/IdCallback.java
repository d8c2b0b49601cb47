// Stand-in for the advertising-id source (the app implements it) of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.optAdApi.helper;

public interface IdCallback {
    void getId(OnIdGotCallback callback);
}
