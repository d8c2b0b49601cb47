// Stand-in for media3's codec description under its shrunk name (the served media3 MediaCodecInfo names its members otherwise): hands on to the served MediaCodecInfo — the codec's name (a), its MIME type (b) and whether it decodes a format (c).
package androidx.media3.exoplayer.mediacodec

import androidx.media3.common.a_2

class d_2(private val info: MediaCodecInfo) {
    @JvmField
    val a: String = info.name

    @JvmField
    val b: String = info.mimeType

    /** Whether the codec decodes [format] (the served isFormatSupported; [checkCapabilities] is not read). */
    fun c(format: a_2, checkCapabilities: Boolean): Boolean =
        try {
            info.isFormatSupported(format.format)
        } catch (e: MediaCodecUtil.DecoderQueryException) {
            false
        }
}
