// Stand-in for a shrunk ID3 frame filter (the app implements it) of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.metadata.id3;

public interface m_2 {
    boolean a(int majorVersion, int id0, int id1, int id2, int id3);
}
