// Stand-in for ExoPlayer 2's SimpleExoPlayer (ExoPlayer 2 is not served; media3, its successor, is): a media3 ExoPlayer under the old API.
package com.google.android.exoplayer2;

import android.content.Context;
import androidx.media3.exoplayer.ExoPlayer;

public class SimpleExoPlayer extends BasePlayer {
    SimpleExoPlayer(ExoPlayer player) {
        super(player);
    }

    public void setMediaItem(MediaItem item) {
        setMediaItem(item.media3);
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(new ExoPlayer.Builder(context).build());
        }
    }
}
