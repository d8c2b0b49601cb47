// Stand-in for a shrunk extractors factory of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.extractor.ts;

import com.maticoo.sdk.video.exo.extractor.q_2;

public final class a_2 {
    private a_2() {
    }

    /** The extractors of this format; the stand-in player reads no media, so there are none. */
    public static q_2[] b() {
        return new q_2[0];
    }
}
