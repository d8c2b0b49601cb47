// Stand-in for a shrunk track score of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.trackselection;

public class o_2 {
    /** How well the track fits. */
    public int score;

    /** Orders tracks by score. */
    public static int b(o_2 first, o_2 second) {
        return Integer.compare(first.score, second.score);
    }
}
