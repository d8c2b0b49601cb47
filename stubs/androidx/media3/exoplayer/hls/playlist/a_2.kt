// Stand-in for media3-hls's playlist tracker under its shrunk name (androidx.media3.exoplayer.hls.playlist.a_2; media3-hls is not served,
// HLS items play through HlsMediaSource's progressive hand-on): b_2 is one media playlist's bundle, B whether a load waits, c(uri) the load
// asked for now, which it keeps (nothing is fetched).
package androidx.media3.exoplayer.hls.playlist

import android.net.Uri

class a_2 {
    class b_2 {
        @JvmField var B = false
        @JvmField var loadingUri: Uri? = null

        fun c(uri: Uri) {
            B = false
            loadingUri = uri
        }
    }
}
