// Stand-in for the shrunk audio sink of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.audio;

import android.media.AudioTrack;
import com.maticoo.sdk.video.exo.util.i_2;

public abstract class V {
    /** Shrunk step that releases an audio track. */
    public static void a(AudioTrack track, i_2 condition) {
        if (track != null) {
            track.release();
        }
    }

    public abstract void a(l_2 format);
}
