// Stand-in for ExoPlayer 2's FlacStreamMetadata (ExoPlayer 2 is not served; media3, its successor, is): getSampleNumber(timeUs) is the sample at that time for the stream's sample rate.
package com.google.android.exoplayer2.extractor;

public final class FlacStreamMetadata {
    public final int sampleRate;

    public FlacStreamMetadata(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public long getSampleNumber(long timeUs) {
        return timeUs * sampleRate / 1_000_000L;
    }
}
