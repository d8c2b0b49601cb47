// Stand-in for a shrunk extractors factory (the app implements it) of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.extractor;

public interface v_2 {
    q_2[] a();
}
