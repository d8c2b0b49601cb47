// Stand-in for a shrunk media extractor of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.extractor;

public interface q_2 {
}
