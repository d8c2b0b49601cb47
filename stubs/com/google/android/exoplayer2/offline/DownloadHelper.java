// Stand-in for ExoPlayer 2's DownloadHelper (ExoPlayer 2 is not served; media3, its successor, is): f(helper) is its prepared-callback body.
package com.google.android.exoplayer2.offline;

public final class DownloadHelper {
    boolean prepared;

    public static void f(DownloadHelper helper) {
        helper.prepared = true;
    }
}
