// Stand-in for ExoPlayer 2's ExtractorsFactory (ExoPlayer 2 is not served; media3, its successor, is).
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
