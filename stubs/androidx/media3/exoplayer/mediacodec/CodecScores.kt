// Stand-in for media3 MediaCodecUtil's private codec score provider (app code can't reach it) and, handed on to the served MediaCodecUtil, a format's alternative codec MIME type.
package androidx.media3.exoplayer.mediacodec

object CodecScores {
    /** Another MIME type a codec of [format] may declare (the served MediaCodecUtil.getAlternativeCodecMimeType). */
    @JvmStatic
    fun b(format: androidx.media3.common.a_2): String? = MediaCodecUtil.getAlternativeCodecMimeType(format.format)

    fun interface e_2<T> {
        fun getScore(codecInfo: T): Int
    }
}
