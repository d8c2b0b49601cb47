// Stand-in for a shrunk codec adapter of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.mediacodec;

public abstract class f_2 {
    public abstract void b();
}
