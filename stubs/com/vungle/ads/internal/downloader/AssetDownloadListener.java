// Stand-in for Vungle's AssetDownloadListener (the Vungle SDK is not served): only its error type is used.
package com.vungle.ads.internal.downloader;

public interface AssetDownloadListener {
    final class DownloadError {
    }
}
