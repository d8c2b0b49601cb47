// Stand-in for a shrunk media period of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.source;

public abstract class F {
    public abstract void j();

    public abstract void k();
}
