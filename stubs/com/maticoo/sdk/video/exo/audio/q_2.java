// Stand-in for a shrunk audio listener (the app implements it) of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.audio;

public interface q_2 {
    void a(l_2 format);
}
