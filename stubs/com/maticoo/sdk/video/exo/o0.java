// Stand-in for a shrunk media period queue of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo;

import android.util.Pair;
import com.maticoo.sdk.video.exo.source.k_2;
import com.maticoo.sdk.video.exo.source.p_2;

public abstract class o0 {
    public abstract void b(Pair<?, ?> id, k_2 source, p_2 period);

    public abstract void c(Pair<?, ?> id);

    public abstract void c(Pair<?, ?> id, k_2 source, p_2 period);
}
