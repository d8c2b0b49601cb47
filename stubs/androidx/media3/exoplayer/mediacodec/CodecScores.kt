// Stand-in for media3's codec score provider (a private interface of the served MediaCodecUtil, which app code can't reach): scores a codec so codecs can be ranked, higher first.
package androidx.media3.exoplayer.mediacodec

object CodecScores {
    fun interface e_2<T> {
        fun getScore(codecInfo: T): Int
    }
}
