package app.util

/** List helpers that take null for an empty list. */
object CollectionUtils {

    /** A new ArrayList with the items of [list] (empty for null), for changing without touching the original. */
    @JvmStatic
    fun <T> toArrayList(list: Collection<T>?): ArrayList<T> = if (list == null) ArrayList() else ArrayList(list)

    @JvmStatic
    fun <T> contains(list: Collection<T>?, item: T): Boolean = list?.contains(item) == true

    @JvmStatic
    fun <T> getOrNull(index: Int, list: List<T>?): T? = list?.getOrNull(index)
}
