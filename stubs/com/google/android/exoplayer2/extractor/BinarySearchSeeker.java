// Stand-in for ExoPlayer 2's BinarySearchSeeker (ExoPlayer 2 is not served; media3, its successor, is).
package com.google.android.exoplayer2.extractor;

public abstract class BinarySearchSeeker {
    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
