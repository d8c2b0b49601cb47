// Stand-in for ExoPlayer 2's Format (ExoPlayer 2 is not served; media3, its successor, is): wraps media3's Format.
package com.google.android.exoplayer2;

public final class Format {
    public final androidx.media3.common.Format media3;

    public Format(androidx.media3.common.Format media3) {
        this.media3 = media3;
    }
}
