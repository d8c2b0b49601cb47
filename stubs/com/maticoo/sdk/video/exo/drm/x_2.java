// Stand-in for a shrunk DRM callback (the app implements it) of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.drm;

public interface x_2 {
    void a();

    /** Shrunk shared step; the stand-in player has nothing to do. */
    static void b() {
    }
}
