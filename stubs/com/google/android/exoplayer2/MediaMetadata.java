// Stand-in for ExoPlayer 2's MediaMetadata (ExoPlayer 2 is not served; media3, its successor, is): wraps media3's MediaMetadata; a(bundle) restores one from a bundle.
package com.google.android.exoplayer2;

import android.os.Bundle;

public final class MediaMetadata implements Bundleable {
    public final androidx.media3.common.MediaMetadata media3;

    MediaMetadata(androidx.media3.common.MediaMetadata media3) {
        this.media3 = media3;
    }

    public static MediaMetadata a(Bundle bundle) {
        return new MediaMetadata(androidx.media3.common.MediaMetadata.fromBundle(bundle));
    }
}
