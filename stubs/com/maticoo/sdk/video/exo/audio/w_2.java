// Stand-in for a shrunk audio event dispatcher of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.audio;

public abstract class w_2 {
    public abstract void b(String decoderName);

    public abstract void c(Exception error);
}
