// Stand-in for a shrunk decoder query error of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.mediacodec;

public class y_2 extends Exception {
}
