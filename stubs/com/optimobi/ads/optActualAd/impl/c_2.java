// Stand-in for the shrunk banner adapter base of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.optActualAd.impl;

import android.view.ViewGroup;
import java.util.HashMap;

import bid.BidInfo;

public abstract class c_2<T> {
    public c_2(k_2 events) {
    }

    /** Destroys the ad. */
    public abstract void r();

    /** Loads the ad. */
    public abstract void t(int format, String adId, HashMap<?, ?> extras);

    /** Loads the ad for the bid a server-side auction made. */
    public abstract void u(String adId, int format, BidInfo bidInfo, HashMap<?, ?> extras);

    /** Shows the ad in the container; true when showing was started. */
    public abstract boolean w(ViewGroup container);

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
