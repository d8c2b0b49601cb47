// Stand-in for a shrunk media period id of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.source;

public class p_2 {
}
