// Stand-in for a shrunk WebVTT style of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.text.webvtt;

public class f_2 {
    /** How specific the style's selector is. */
    public int score;

    /** Orders styles by how specific they are. */
    public static int a(f_2 first, f_2 second) {
        return Integer.compare(first.score, second.score);
    }
}
