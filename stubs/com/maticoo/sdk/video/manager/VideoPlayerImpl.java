// Stand-in for the video player wrapper of the Maticoo SDK (the Maticoo SDK is not served here and never starts).
package com.maticoo.sdk.video.manager;

import com.maticoo.sdk.video.exo.analytics.l_2;
import com.maticoo.sdk.video.exo.extractor.q_2;
import com.maticoo.sdk.video.exo.source.A;

public final class VideoPlayerImpl {
    private VideoPlayerImpl() {
    }

    /** The extractors the player uses: the ones it was given. */
    public static q_2[] a(q_2[] extractors) {
        return extractors;
    }

    /** A media source over the extractors; the stand-in player builds none. */
    public static A b(q_2[] extractors, l_2 analytics) {
        return new A();
    }
}
