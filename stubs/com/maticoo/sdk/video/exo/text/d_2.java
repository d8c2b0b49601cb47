// Stand-in for a shrunk cue group of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.text;

public class d_2 {
}
