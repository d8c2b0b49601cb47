// Stand-in for ExoPlayer 2's Id3Decoder (ExoPlayer 2 is not served; media3, its successor, is): a(...) is the frame filter that keeps every frame.
package com.google.android.exoplayer2.metadata.id3;

public final class Id3Decoder {
    public interface FramePredicate {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }

    public static boolean a(int majorVersion, int id0, int id1, int id2, int id3) {
        return true;
    }
}
