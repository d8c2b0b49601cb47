// Stand-in for Kotlin's collection functions under their shrunk names (the standard library is served, without these names): each hands on to the standard library.
@file:JvmName("BpCollections")
package bp

/** collectionSizeOrDefault. */
object r_2 {
    @JvmStatic
    fun m(iterable: Iterable<*>, default: Int): Int = if (iterable is Collection<*>) iterable.size else default
}

/** CollectionsKt: e0 = toMutableList, P = plus, K = flatten. */
object a0_2 {
    @JvmStatic
    fun <T> e0(collection: Collection<T>): MutableList<T> = collection.toMutableList()

    @JvmStatic
    fun <T> P(first: Iterable<T>, second: Collection<T>): List<T> = first + second

    @JvmStatic
    fun <T> K(lists: Iterable<Iterable<T>>): List<T> = lists.flatten()
}

/** listOf(element). */
object q_2 {
    @JvmStatic
    fun <T> i(element: T): List<T> = listOf(element)
}

/** EmptyList: n is the empty list. */
object c0_2 {
    @JvmField val n: List<Nothing> = emptyList()
}

/** setOf(a, b). */
object r0_2 {
    @JvmStatic
    fun <T> d(first: T, second: T): Set<T> = setOf(first, second)
}

/** asList of an array, or listOf a single element. */
object p_2 {
    @JvmStatic
    fun <T> c(array: Array<out T>): List<T> = array.asList()

    @JvmStatic
    fun <T> c(element: T): List<T> = listOf(element)
}

/** mapOf(pair). */
object m0_2 {
    @JvmStatic
    fun <K, V> f(pair: Pair<K, V>): Map<K, V> = mapOf(pair)
}
