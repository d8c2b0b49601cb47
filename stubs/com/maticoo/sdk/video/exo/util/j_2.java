// Stand-in for a shrunk callback interface (the app implements it; none of its members is called here) of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.util;

public interface j_2<T> {
}
