// Stand-in for a shrunk codec selector (the app implements it) of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.mediacodec;

import java.util.List;

public interface v_2 {
    List<q_2> a(String mimeType, boolean secure, boolean tunneling) throws y_2;
}
