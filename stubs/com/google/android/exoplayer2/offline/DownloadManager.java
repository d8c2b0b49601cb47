// Stand-in for ExoPlayer 2's DownloadManager (ExoPlayer 2 is not served; media3, its successor, is): b(manager, watcher, mask) takes the requirements that are not met.
package com.google.android.exoplayer2.offline;

import com.google.android.exoplayer2.scheduler.RequirementsWatcher;

public final class DownloadManager {
    int notMetRequirements;

    public static void b(DownloadManager manager, RequirementsWatcher watcher, int notMetRequirements) {
        manager.notMetRequirements = notMetRequirements;
    }
}
