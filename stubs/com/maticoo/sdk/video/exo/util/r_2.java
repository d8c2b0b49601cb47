// Stand-in for a shrunk listener events hand-off (the app implements it) of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.util;

public interface r_2<T> {
    void a(T listener, n_2 events);
}
