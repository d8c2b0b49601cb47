// Stand-in for ExoPlayer 2's NetworkTypeObserver (ExoPlayer 2 is not served; media3, its successor, is): a(observer, listener) registers a listener; the stand-in reports no network type change.
package com.google.android.exoplayer2.util;

public final class NetworkTypeObserver {
    public interface Listener {
        void onNetworkTypeChanged(int networkType);
    }

    public static void a(NetworkTypeObserver observer, Listener listener) {
    }
}
