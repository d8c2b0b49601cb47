// Stand-in for ExoPlayer 2's BundledChunkExtractor (ExoPlayer 2 is not served; media3, its successor, is): a(...) makes the extractor for a track.
package com.google.android.exoplayer2.source.chunk;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.TrackOutput;
import java.util.List;

public final class BundledChunkExtractor implements ChunkExtractor {
    final int primaryTrackType;

    BundledChunkExtractor(int primaryTrackType) {
        this.primaryTrackType = primaryTrackType;
    }

    public static ChunkExtractor a(int primaryTrackType, Format format, boolean enableEventMessageTrack, List<Format> closedCaptionFormats, TrackOutput playerEmsgTrackOutput) {
        return new BundledChunkExtractor(primaryTrackType);
    }
}
