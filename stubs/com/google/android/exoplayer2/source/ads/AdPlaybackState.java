// Stand-in for ExoPlayer 2's AdPlaybackState (ExoPlayer 2 is not served; media3, its successor, is): wraps media3's AdPlaybackState; a(bundle) restores one from a bundle.
package com.google.android.exoplayer2.source.ads;

import android.os.Bundle;
import com.google.android.exoplayer2.Bundleable;

public final class AdPlaybackState implements Bundleable {
    public final androidx.media3.common.AdPlaybackState media3;

    AdPlaybackState(androidx.media3.common.AdPlaybackState media3) {
        this.media3 = media3;
    }

    public static AdPlaybackState a(Bundle bundle) {
        return new AdPlaybackState(androidx.media3.common.AdPlaybackState.fromBundle(bundle));
    }
}
