// Stand-in for ExoPlayer 2's Player (ExoPlayer 2 is not served; media3, its successor, is): the media3 Player under its old name.
package com.google.android.exoplayer2;

public interface Player extends androidx.media3.common.Player {
    int STATE_READY = androidx.media3.common.Player.STATE_READY;

    interface Listener extends androidx.media3.common.Player.Listener {
    }
}
