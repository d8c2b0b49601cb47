// Kotlin's hashMapOf under the shrunk helper name the app's request code calls (Kotlin stdlib does the work).
package params

object BundleUtils {
    /** A request body map of [pairs], in order. */
    @JvmStatic
    fun <K, V> buildParams(vararg pairs: Pair<K, V>): HashMap<K, V> = hashMapOf(*pairs)
}
