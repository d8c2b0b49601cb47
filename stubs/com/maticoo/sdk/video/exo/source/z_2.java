// Stand-in for a shrunk media source factory (the app implements it) of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.source;

import com.maticoo.sdk.video.exo.analytics.l_2;

public interface z_2 {
    A a(l_2 analytics);
}
