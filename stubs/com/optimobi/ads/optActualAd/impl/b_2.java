// Stand-in for the shrunk splash adapter base of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.optActualAd.impl;

import android.app.Activity;
import java.util.HashMap;

import bid.BidInfo;

public abstract class b_2<T> {
    public b_2(k_2 events) {
    }

    /** Destroys the ad. */
    public abstract void r();

    /** Closes an open ad screen; true when one was closed. */
    public abstract boolean s();

    /** Loads the ad. */
    public abstract void u(String adId, HashMap<?, ?> extras);

    /** Takes the bid a server-side auction made for the ad. */
    public abstract void v(String adId, BidInfo bidInfo);

    /** Shows the ad; true when showing was started. */
    public abstract boolean x(Activity activity);

    /** Shrunk report hooks the adapter calls; the stand-in mediation layer drives no adapter, so nothing listens. */
    public void a(double price) {
    }

    public void d() {
    }

    public void f() {
    }

    public void h(int code, int subCode, String message) {
    }

    public void i() {
    }

    public void l(int code, int subCode, String message) {
    }

    public void m() {
    }

    public void p() {
    }
}
