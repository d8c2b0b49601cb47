// Stand-in for the shrunk player of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo;

public abstract class A {
    /** Shrunk step of the player; the stand-in never builds one, so there is nothing to act on. */
    public static void a(j0_2 state, A0 listener) {
    }

    public static void a(v0_2 info, A0 listener) {
    }

    public static void a(int mode, B0 primary, B0 secondary, A0 listener) {
    }

    public static void b(v0_2 info, A0 listener) {
    }

    public static void c(v0_2 info, A0 listener) {
    }

    public static void d(v0_2 info, A0 listener) {
    }

    public static void e(v0_2 info, A0 listener) {
    }

    public static void f(v0_2 info, A0 listener) {
    }

    public static void g(v0_2 info, A0 listener) {
    }

    /** Hands the player's events to a listener. */
    public abstract void a(A0 listener, com.maticoo.sdk.video.exo.util.n_2 events);

    /** Adds a listener. */
    public abstract void b(A0 listener);
}
