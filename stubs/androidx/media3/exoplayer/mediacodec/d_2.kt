// Stand-in for media3's codec description under its shrunk name (the served media3 MediaCodecInfo names its fields otherwise): the codec's name (a).
package androidx.media3.exoplayer.mediacodec

class d_2(@JvmField val a: String)
