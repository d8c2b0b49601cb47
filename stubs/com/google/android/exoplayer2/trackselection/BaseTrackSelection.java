// Stand-in for ExoPlayer 2's BaseTrackSelection (ExoPlayer 2 is not served; media3, its successor, is): a(f1, f2) orders formats by bitrate, highest first.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;

public abstract class BaseTrackSelection {
    public static int a(Format first, Format second) {
        return second.media3.bitrate - first.media3.bitrate;
    }
}
