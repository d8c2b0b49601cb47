// Stand-in for shrunk component suppliers of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo;

import android.content.Context;

public final class v_2 {
    private v_2() {
    }

    /** Supplies the player's component; there is none to supply. */
    public static Object a(q_2 component) {
        return component;
    }

    /** Supplies a component built for the context; the stand-in builds none. */
    public static Object a(Context context) {
        return new o_2();
    }
}
