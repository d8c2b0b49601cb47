// Stand-in for ExoPlayer 2's HeartRating (ExoPlayer 2 is not served; media3, its successor, is): wraps media3's HeartRating; b(bundle) restores one from a bundle.
package com.google.android.exoplayer2;

import android.os.Bundle;

public final class HeartRating implements Bundleable {
    public final androidx.media3.common.HeartRating media3;

    HeartRating(androidx.media3.common.HeartRating media3) {
        this.media3 = media3;
    }

    public static HeartRating b(Bundle bundle) {
        return new HeartRating(androidx.media3.common.HeartRating.fromBundle(bundle));
    }
}
