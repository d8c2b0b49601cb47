// Stand-in for a shrunk WebVTT cue order of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.text.webvtt;

public final class m_2 {
    private m_2() {
    }

    public static int a(e_2 first, e_2 second) {
        return Long.compare(first.startTimeUs, second.startTimeUs);
    }
}
