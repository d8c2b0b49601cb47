// Stand-in for a shrunk cached span of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.upstream;

public class T {
    /** Position of the span. */
    public long position;
}
