// Stand-in for Vungle's MRAIDPresenter (the Vungle SDK is not served): no MRAID ad is ever presented here.
package com.vungle.ads.internal.presenter;

public abstract class MRAIDPresenter {
    /** Shrunk posted steps of a presented ad; the stand-in presents none. */
    public static void a(MRAIDPresenter presenter) {
    }

    public static void c(MRAIDPresenter presenter) {
    }

    public static void d(MRAIDPresenter presenter) {
    }

    public static void e(MRAIDPresenter presenter) {
    }
}
