// Stand-in for media3's Format under its shrunk name (the served media3 names its fields otherwise): wraps the served Format; m is its sample MIME type.
package androidx.media3.common

class a_2(val format: Format) {
    @JvmField
    val m: String? = format.sampleMimeType
}
