// Stand-in for ExoPlayer 2's ProgressiveMediaSource (ExoPlayer 2 is not served; media3, its successor, is): its factory's shrunk body c makes an extractor over the given extractors.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;

public final class ProgressiveMediaSource {
    public static final class Factory {
        public static ProgressiveMediaExtractor c(ExtractorsFactory extractorsFactory) {
            return new ProgressiveMediaExtractor() {
            };
        }
    }
}
