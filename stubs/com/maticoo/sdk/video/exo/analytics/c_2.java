// Stand-in for a shrunk analytics listener of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.analytics;

public interface c_2 {
}
