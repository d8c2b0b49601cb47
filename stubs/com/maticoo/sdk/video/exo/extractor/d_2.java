// Stand-in for a shrunk time converter (the app implements it) of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.extractor;

public interface d_2 {
    long a(long value);
}
