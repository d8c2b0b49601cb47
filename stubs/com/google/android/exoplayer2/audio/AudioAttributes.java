// Stand-in for ExoPlayer 2's AudioAttributes (ExoPlayer 2 is not served; media3, its successor, is): wraps media3's AudioAttributes; a(bundle) restores one from a bundle.
package com.google.android.exoplayer2.audio;

import android.os.Bundle;
import com.google.android.exoplayer2.Bundleable;

public final class AudioAttributes implements Bundleable {
    public final androidx.media3.common.AudioAttributes media3;

    AudioAttributes(androidx.media3.common.AudioAttributes media3) {
        this.media3 = media3;
    }

    public static AudioAttributes a(Bundle bundle) {
        return new AudioAttributes(androidx.media3.common.AudioAttributes.fromBundle(bundle));
    }
}
