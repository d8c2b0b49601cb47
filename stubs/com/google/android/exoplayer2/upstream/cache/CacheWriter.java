// Stand-in for ExoPlayer 2's CacheWriter (ExoPlayer 2 is not served; media3, its successor, is).
package com.google.android.exoplayer2.upstream.cache;

public final class CacheWriter {
    public interface ProgressListener {
        void onProgress(long requestLength, long bytesCached, long newBytesCached);
    }
}
