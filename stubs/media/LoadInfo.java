// Stand-in for an ExoPlayer load report under a readable package (the ad SDK's bundled player, never built here): it carries media3's load event info.
package media;

import androidx.media3.exoplayer.source.LoadEventInfo;

public final class LoadInfo {
    public final LoadEventInfo info;

    public LoadInfo(LoadEventInfo info) {
        this.info = info;
    }
}
