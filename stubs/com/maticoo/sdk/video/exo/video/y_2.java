// Stand-in for a shrunk video size of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.video;

public class y_2 {
}
