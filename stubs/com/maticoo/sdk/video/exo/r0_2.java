// Stand-in for a shrunk media source caller of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo;

import com.maticoo.sdk.video.exo.source.a_2;

public abstract class r0_2 {
    public abstract void a(a_2 source, U0 timeline);
}
