// Stand-in for ExoPlayer 2's PlaybackParameters (ExoPlayer 2 is not served; media3, its successor, is): wraps media3's PlaybackParameters.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
    public final androidx.media3.common.PlaybackParameters media3;

    public PlaybackParameters(androidx.media3.common.PlaybackParameters media3) {
        this.media3 = media3;
    }
}
