// Stand-in for ExoPlayer 2's BasePlayer (ExoPlayer 2 is not served; media3, its successor, is): hands every call on to a media3 player.
package com.google.android.exoplayer2;

import androidx.media3.common.ForwardingPlayer;

public abstract class BasePlayer extends ForwardingPlayer implements Player {
    protected BasePlayer(androidx.media3.common.Player player) {
        super(player);
    }
}
