// Stand-in for ExoPlayer 2's PercentageRating (ExoPlayer 2 is not served; media3, its successor, is): wraps media3's PercentageRating; b(bundle) restores one from a bundle.
package com.google.android.exoplayer2;

import android.os.Bundle;

public final class PercentageRating implements Bundleable {
    public final androidx.media3.common.PercentageRating media3;

    PercentageRating(androidx.media3.common.PercentageRating media3) {
        this.media3 = media3;
    }

    public static PercentageRating b(Bundle bundle) {
        return new PercentageRating(androidx.media3.common.PercentageRating.fromBundle(bundle));
    }
}
