// Stand-in for shrunk listener steps of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo;

import com.maticoo.sdk.video.exo.text.d_2;
import com.maticoo.sdk.video.exo.video.y_2;
import java.util.List;

public final class x_2 {
    private x_2() {
    }

    /** Shrunk step of the player; the stand-in never builds one, so there is nothing to act on. */
    public static void a(y_2 videoSize, A0 listener) {
    }

    public static void a(d_2 cues, A0 listener) {
    }

    public static void a(List<?> cues, A0 listener) {
    }
}
