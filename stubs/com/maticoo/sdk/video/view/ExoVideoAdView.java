// Stand-in for the video ad view of the Maticoo SDK (the Maticoo SDK is not served here and never starts).
package com.maticoo.sdk.video.view;

import android.content.Context;
import android.widget.FrameLayout;

public class ExoVideoAdView extends FrameLayout {
    private int cachePercent;

    public ExoVideoAdView(Context context) {
        super(context);
    }

    /** How much of the video is cached, in percent; nothing is ever cached here. */
    public int getCachePercent() {
        return cachePercent;
    }
}
