// Stand-in for a shrunk renderer component of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo;

public abstract class e_2 {
    public abstract void a(int value);
}
