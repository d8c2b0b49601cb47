// Stand-in for ExoPlayer 2's VideoFrameReleaseHelper (ExoPlayer 2 is not served; media3, its successor, is): a(helper, display) takes the default display's refresh rate.
package com.google.android.exoplayer2.video;

import android.view.Display;

public final class VideoFrameReleaseHelper {
    long vsyncDurationNs = -1;

    public static void a(VideoFrameReleaseHelper helper, Display display) {
        helper.vsyncDurationNs = display == null ? -1 : (long) (1_000_000_000L / display.getRefreshRate());
    }

    public interface DisplayHelper {
        interface Listener {
            void onDefaultDisplayChanged(Display defaultDisplay);
        }
    }
}
