// Stand-in for a shrunk MP3 frame filter of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.extractor.mp3;

public final class d_2 {
    private d_2() {
    }

    /** Whether an ID3 frame is kept; the stand-in player reads no media and keeps none. */
    public static boolean a(int majorVersion, int id0, int id1, int id2, int id3) {
        return false;
    }
}
