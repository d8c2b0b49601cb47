// Stand-in for the ad mediation's slot-id helper under its shrunk name (ul.n_2; ad SDKs are not rebuilt): e reads a slot id, -1 when none.
package ul

object n_2 {
    @JvmStatic
    fun e(slot: String?): Int = slot?.trim()?.toIntOrNull() ?: -1
}
