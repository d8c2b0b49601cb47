// Stand-in for ExoPlayer 2's Log (ExoPlayer 2 is not served; media3, its successor, is): hands on to android.util.Log.
package com.google.android.exoplayer2.util;

public final class Log {
    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
