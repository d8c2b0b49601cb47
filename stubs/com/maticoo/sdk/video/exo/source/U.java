// Stand-in for a shrunk bundle reader of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.source;

import android.os.Bundle;
import com.maticoo.sdk.video.exo.l_2;

public final class U {
    private U() {
    }

    /** Restores a value the SDK saved; the stand-in SDK saves none, so there is nothing to restore. */
    public static l_2 a(Bundle bundle) {
        return null;
    }
}
