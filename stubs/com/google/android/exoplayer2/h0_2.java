// Stand-in for ExoPlayer 2's h0_2 (ExoPlayer 2 is not served; media3, its successor, is): a shrunk string helper: e(value, suffix) joins them.
package com.google.android.exoplayer2;

public final class h0_2 {
    public static String e(Object value, String suffix) {
        return value + suffix;
    }
}
