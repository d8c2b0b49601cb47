// Stand-in for ExoPlayer 2's MediaSourceEventListener (ExoPlayer 2 is not served; media3, its successor, is): its dispatcher's shrunk body d hands a load to the listener, which has no callbacks here.
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener {
    final class EventDispatcher {
        public static void d(EventDispatcher dispatcher, MediaSourceEventListener listener, MediaSource.MediaPeriodId periodId, MediaLoadData data) {
        }
    }
}
