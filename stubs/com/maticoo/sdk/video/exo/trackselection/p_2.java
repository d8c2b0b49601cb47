// Stand-in for shrunk track selection helpers of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.trackselection;

import com.maticoo.sdk.video.exo.source.T;
import java.util.Collections;
import java.util.List;

public final class p_2 {
    private p_2() {
    }

    /** Orders by value, lowest first. */
    public static int a(Integer first, Integer second) {
        return Integer.compare(first, second);
    }

    /** Orders by value, highest first. */
    public static int b(Integer first, Integer second) {
        return Integer.compare(second, first);
    }

    /** The tracks the selector picks; the stand-in player plays nothing, so none. */
    public static List<?> a(h_2 selector, int[] support, int rendererIndex, T group, int[] positions) {
        return Collections.emptyList();
    }
}
