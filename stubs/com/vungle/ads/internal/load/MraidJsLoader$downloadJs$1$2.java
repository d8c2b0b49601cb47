// Stand-in for a shrunk callback of Vungle's MRAID script download (the Vungle SDK is not served): nothing downloads here.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.model.AdPayload;

import java.io.File;

public final class MraidJsLoader$downloadJs$1$2 {
    private MraidJsLoader$downloadJs$1$2() {
    }

    /** A finished download: a failed one leaves no partial file behind. */
    public static void a(AssetDownloadListener.DownloadError error, DownloadRequest request, AdPayload payload, File file) {
        if (error != null && file != null && file.exists()) {
            file.delete();
        }
    }
}
