// Stand-in for the shrunk events interface between an adapter and its ad (the app implements it) of the Optimobi ad mediation SDK (the ad mediation SDK is not served here).
package com.optimobi.ads.optActualAd.impl;

import app.ads.params.AdInfo;

public interface k_2 {
    void a();

    void b(double value);

    void c(double value);

    void d();

    void h(int first, int second);

    void j();

    void k(int value);

    void l(int value);

    void m(AdInfo info);

    void n();

    void s();

    void u(int code, int subCode, String message);

    void w(int value);

    void A(double value);

    void C(int value);

    void D(AdInfo info);

    void E(int code, int subCode, String message);

    void J();

    void L();
}
