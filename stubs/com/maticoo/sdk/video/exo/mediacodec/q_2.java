// Stand-in for a shrunk codec info of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.mediacodec;

public class q_2 {
}
