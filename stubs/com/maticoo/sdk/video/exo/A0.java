// Stand-in for a shrunk player listener of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built): onRenderedFirstFrame, told when the first frame shows, does nothing by default.
package com.maticoo.sdk.video.exo;

public interface A0 {
    default void onRenderedFirstFrame() {
    }
}
