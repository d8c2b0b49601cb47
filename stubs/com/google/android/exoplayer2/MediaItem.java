// Stand-in for ExoPlayer 2's MediaItem (ExoPlayer 2 is not served; media3, its successor, is): wraps media3's MediaItem.
package com.google.android.exoplayer2;

import android.os.Bundle;

/**
 * Unlike ExoPlayer 2's MediaItem, this wrapper is not Bundleable and has no Builder or fields such
 * as mediaId; only fromUri builds one.
 */
public final class MediaItem {
    public final androidx.media3.common.MediaItem media3;

    MediaItem(androidx.media3.common.MediaItem media3) {
        this.media3 = media3;
    }

    public static MediaItem fromUri(String uri) {
        return new MediaItem(androidx.media3.common.MediaItem.fromUri(uri));
    }

    public static final class LiveConfiguration implements Bundleable {
        public final androidx.media3.common.MediaItem.LiveConfiguration media3;

        LiveConfiguration(androidx.media3.common.MediaItem.LiveConfiguration media3) {
            this.media3 = media3;
        }

        public static LiveConfiguration a(Bundle bundle) {
            return new LiveConfiguration(androidx.media3.common.MediaItem.LiveConfiguration.fromBundle(bundle));
        }
    }

    public static final class ClippingProperties implements Bundleable {
        public final androidx.media3.common.MediaItem.ClippingConfiguration media3;

        ClippingProperties(androidx.media3.common.MediaItem.ClippingConfiguration media3) {
            this.media3 = media3;
        }

        public static ClippingProperties a(Bundle bundle) {
            return new ClippingProperties(androidx.media3.common.MediaItem.ClippingConfiguration.fromBundle(bundle));
        }
    }
}
