// Stand-in for a Kotlin stdlib sorting helper under an app package (the shrunk stdlib name is not served): sorts a list in place with a comparator.
package app.util

object ListSorter {
    @JvmStatic
    fun <T> sort(list: MutableList<T>, comparator: Comparator<in T>) {
        list.sortWith(comparator)
    }
}
