// Stand-in for Vungle's DownloadRequest (the Vungle SDK is not served): no download is made here.
package com.vungle.ads.internal.downloader;

public final class DownloadRequest {
}
