// Stand-in for ExoPlayer 2's DecoderCounters (ExoPlayer 2 is not served; media3, its successor, is): wraps media3's DecoderCounters.
package com.google.android.exoplayer2.decoder;

public final class DecoderCounters {
    public final androidx.media3.exoplayer.DecoderCounters media3 = new androidx.media3.exoplayer.DecoderCounters();
}
