// Stand-in for a shrunk bundle reader of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo;

import android.os.Bundle;

public final class g0_2 {
    private g0_2() {
    }

    /** Restores a value the SDK saved; the stand-in SDK saves none, so there is nothing to restore. */
    public static l_2 a(Bundle bundle) {
        return null;
    }
}
