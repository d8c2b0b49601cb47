// Stand-in for a shrunk WebVTT cue of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.text.webvtt;

public class e_2 {
    /** Start time in microseconds. */
    public long startTimeUs;
}
