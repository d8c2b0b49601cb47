// Stand-in for Kotlin's collection helper collectionSizeOrDefault under its shrunk name (the standard library is served, without this name, and keeps the helper internal): does what the standard library does.
@file:JvmName("BpCollections")
package bp

/** collectionSizeOrDefault. */
object r_2 {
    @JvmStatic
    fun m(iterable: Iterable<*>, default: Int): Int = if (iterable is Collection<*>) iterable.size else default
}
