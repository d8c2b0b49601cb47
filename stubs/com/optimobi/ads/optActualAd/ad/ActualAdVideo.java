// Stand-in for a rewarded-video ad as the mediation layer holds it of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.optActualAd.ad;

import com.optimobi.ads.optActualAd.impl.BaseBannerAd;

import app.ads.params.AdInfo;

public abstract class ActualAdVideo {
    /** The adapter that shows the ad. */
    public BaseBannerAd<?> showDelegate;

    /** Shrunk event handlers the adapter events reach. */
    public abstract void g(int code, int subCode, String message);

    public abstract void i();

    public abstract void j(AdInfo info);

    public abstract void k();

    public abstract void l(int value);

    public abstract void m(double value);

    public abstract void n();

    public abstract void o(double value);

    public abstract void p();

    public abstract void q(int value);

    public abstract void r();

    public abstract void s();

    public abstract void t(int value);

    public abstract void u(double value);

    public abstract void v(int value);

    public abstract void w(int first, int second);

    public abstract void x(int code, int subCode, String message);

    public abstract void z(AdInfo info);

    public abstract void B();

    public abstract void destroy();

    public abstract void notifyShowFailed(int code, int subCode, String message);
}
