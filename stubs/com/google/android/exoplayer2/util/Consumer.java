// Stand-in for ExoPlayer 2's Consumer (ExoPlayer 2 is not served; media3, its successor, is).
package com.google.android.exoplayer2.util;

public interface Consumer<T> {
    void accept(T value);
}
