// Stand-in for ExoPlayer 2's ProgressiveDownloader (ExoPlayer 2 is not served; media3, its successor, is): a(...) keeps the download progress.
package com.google.android.exoplayer2.offline;

public final class ProgressiveDownloader {
    float percentDownloaded;

    public static void a(ProgressiveDownloader downloader, long contentLength, long bytesCached, long newBytesCached) {
        downloader.percentDownloaded = contentLength <= 0 ? -1f : bytesCached * 100f / contentLength;
    }
}
