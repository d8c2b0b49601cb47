// Stand-in for a shrunk flag set of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.util;

public class n_2 {
}
