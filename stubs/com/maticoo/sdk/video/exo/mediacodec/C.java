// Stand-in for a shrunk codec scorer (the app implements it) of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.mediacodec;

public interface C<T> {
    int a(T value);
}
