// Stand-in for a shrunk playback info of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo;

public class v0_2 {
}
