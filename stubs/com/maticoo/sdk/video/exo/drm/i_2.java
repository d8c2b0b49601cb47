// Stand-in for a shrunk DRM session manager of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.drm;

import com.maticoo.sdk.video.exo.M;

public abstract class i_2 {
    public abstract void b(M format);
}
