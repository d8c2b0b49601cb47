// Stand-in for ExoPlayer 2's Mp3Extractor (ExoPlayer 2 is not served; media3, its successor, is): b(...) is the ID3 frame filter that skips MLLT frames.
package com.google.android.exoplayer2.extractor.mp3;

public final class Mp3Extractor {
    public static boolean b(int majorVersion, int id0, int id1, int id2, int id3) {
        return (id0 == 'C' && id1 == 'O' && id2 == 'M' && (id3 == 'M' || majorVersion == 2))
                || (id0 == 'M' && id1 == 'L' && id2 == 'L' && (id3 == 'T' || majorVersion == 2));
    }
}
