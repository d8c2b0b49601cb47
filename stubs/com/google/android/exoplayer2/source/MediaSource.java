// Stand-in for ExoPlayer 2's MediaSource (ExoPlayer 2 is not served; media3, its successor, is): its period id type.
package com.google.android.exoplayer2.source;

public interface MediaSource {
    final class MediaPeriodId {
    }
}
