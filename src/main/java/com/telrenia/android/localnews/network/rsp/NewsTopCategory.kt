/*
 * A server-sent group of categories, named per language.
 */
package com.telrenia.android.localnews.network.rsp

/** A top-level group of categories. */
data class NewsTopCategory(
    val categoryTopId: Int = 0,
    val names: ArrayList<CategoryName> = ArrayList(),
    val orderNum: Int = 0
) {
    /**
     * Device language first, then "default", then the first entry, else empty.
     */
    val name: String
        get() = nameIn(names)
}
