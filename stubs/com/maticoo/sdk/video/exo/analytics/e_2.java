// Stand-in for the shrunk analytics collector of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.analytics;

import com.maticoo.sdk.video.exo.u0_2;
import com.maticoo.sdk.video.exo.util.f_2;
import com.maticoo.sdk.video.exo.w0_2;

public class e_2 {
    private final f_2 clock;

    public e_2(f_2 clock) {
        this.clock = clock;
    }

    /** Releases the collector. */
    public void e() {
    }

    /** Shrunk step of the player; the stand-in never builds one, so there is nothing to act on. */
    public static void a(a_2 time, c_2 listener) {
    }

    public static void a(a_2 time, w0_2 value, c_2 listener) {
    }

    public static void a(a_2 time, String value, c_2 listener) {
    }

    public static void b(a_2 time, c_2 listener) {
    }

    public static void b(a_2 time, u0_2 value, c_2 listener) {
    }

    public static void d(a_2 time, c_2 listener) {
    }

    public static void e(a_2 time, c_2 listener) {
    }
}
