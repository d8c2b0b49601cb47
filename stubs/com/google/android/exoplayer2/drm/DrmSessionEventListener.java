// Stand-in for ExoPlayer 2's DrmSessionEventListener (ExoPlayer 2 is not served; media3, its successor, is): its dispatcher.
package com.google.android.exoplayer2.drm;

public interface DrmSessionEventListener {
    final class EventDispatcher {
        public void drmKeysLoaded() {
        }
    }
}
