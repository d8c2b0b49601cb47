// Stand-in for a shrunk media source caller (the app implements it) of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.source;

import com.maticoo.sdk.video.exo.U0;

public interface v_2 {
    void a(a_2 source, U0 timeline);
}
