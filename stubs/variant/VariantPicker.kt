// Stands in for the Kotlin standard library's default Random under the shrunk name the video guide reads it by
// (the shrunk holder is not served under this name); it hands on to kotlin.random.Random.
package variant

import kotlin.random.Random

object VariantPicker {
    val random: Random = Random.Default
}
