// Stand-in for a shrunk audio format of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.audio;

public class l_2 {
}
