// Stand-in for shrunk DRM steps of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.drm;

public final class e_2 {
    private e_2() {
    }

    /** Shrunk step of the player; the stand-in never builds one, so there is nothing to act on. */
    public static void a(Exception error, u_2 dispatcher) {
    }
}
