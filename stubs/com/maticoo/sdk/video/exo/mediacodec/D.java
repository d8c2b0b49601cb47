// Stand-in for the shrunk codec utilities of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.mediacodec;

import com.maticoo.sdk.video.exo.M;
import java.util.Collections;
import java.util.List;

public final class D {
    private D() {
    }

    /** The decoders for a MIME type; the stand-in player has none. */
    public static List<q_2> a(String mimeType, boolean secure, boolean tunneling) throws y_2 {
        return Collections.emptyList();
    }

    /** How well a codec suits a format; the stand-in player has no codec that does. */
    public static int a(M format, q_2 codec) {
        return 0;
    }

    /** A codec's rank; every stand-in codec ranks the same. */
    public static int b(q_2 codec) {
        return 0;
    }
}
