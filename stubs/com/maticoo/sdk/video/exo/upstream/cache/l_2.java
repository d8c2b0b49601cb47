// Stand-in for a shrunk cache key factory (the app implements it) of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.upstream.cache;

import com.maticoo.sdk.video.exo.upstream.q_2;

public interface l_2 {
    String b(q_2 dataSpec);

    /** The default key: the data's URI. */
    static String a(q_2 dataSpec) {
        return dataSpec == null || dataSpec.uri == null ? null : dataSpec.uri.toString();
    }
}
