// Stand-in for an ExoPlayer loaded-media report under a readable package (the ad SDK's bundled player, never built here): it carries media3's MediaLoadData.
package media;

import androidx.media3.exoplayer.source.MediaLoadData;

public final class LoadData {
    public final MediaLoadData data;

    public LoadData(MediaLoadData data) {
        this.data = data;
    }
}
