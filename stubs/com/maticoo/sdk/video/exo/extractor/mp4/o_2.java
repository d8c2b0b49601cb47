// Stand-in for a shrunk MP4 track modifier of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.extractor.mp4;

public abstract class o_2 {
    public abstract Object a(x_2 track);
}
