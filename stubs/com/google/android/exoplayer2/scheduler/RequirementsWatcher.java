// Stand-in for ExoPlayer 2's RequirementsWatcher (ExoPlayer 2 is not served; media3, its successor, is).
package com.google.android.exoplayer2.scheduler;

public final class RequirementsWatcher {
    public interface Listener {
        void onRequirementsStateChanged(RequirementsWatcher watcher, int notMetRequirements);
    }
}
