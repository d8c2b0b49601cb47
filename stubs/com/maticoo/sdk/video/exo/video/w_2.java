// Stand-in for a shrunk video event dispatcher of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.video;

public abstract class w_2 {
    public abstract void a(y_2 videoSize);

    public abstract void b(String decoderName);
}
