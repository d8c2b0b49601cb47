// Stand-in for ExoPlayer 2's VideoSize (ExoPlayer 2 is not served; media3, its successor, is): wraps media3's VideoSize; a(bundle) restores one from a bundle.
package com.google.android.exoplayer2.video;

import android.os.Bundle;
import com.google.android.exoplayer2.Bundleable;

public final class VideoSize implements Bundleable {
    public final androidx.media3.common.VideoSize media3;

    VideoSize(androidx.media3.common.VideoSize media3) {
        this.media3 = media3;
    }

    public static VideoSize a(Bundle bundle) {
        return new VideoSize(androidx.media3.common.VideoSize.fromBundle(bundle));
    }
}
