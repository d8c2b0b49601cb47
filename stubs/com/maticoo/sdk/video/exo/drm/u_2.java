// Stand-in for a shrunk DRM event dispatcher of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.drm;

public abstract class u_2 {
    public abstract void a(v_2 listener);

    public abstract void b(v_2 listener);
}
