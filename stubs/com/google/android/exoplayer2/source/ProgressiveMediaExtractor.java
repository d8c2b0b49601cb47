// Stand-in for ExoPlayer 2's ProgressiveMediaExtractor (ExoPlayer 2 is not served; media3, its successor, is).
package com.google.android.exoplayer2.source;

public interface ProgressiveMediaExtractor {
    interface Factory {
        ProgressiveMediaExtractor createProgressiveMediaExtractor();
    }
}
