// Stand-in for a shrunk CEA cue of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.text.cea;

public class d_2 {
    /** Display priority. */
    public int priority;

    /** Orders cues by priority, highest first. */
    public static int a(d_2 first, d_2 second) {
        return Integer.compare(second.priority, first.priority);
    }
}
