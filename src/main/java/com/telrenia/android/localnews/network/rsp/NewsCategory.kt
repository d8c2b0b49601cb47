package com.telrenia.android.localnews.network.rsp

import java.util.Locale

/** A news category (under the top category categoryTopId); isCheck marks one the user chose. */
data class NewsCategory(
    val id: Int = 0,
    val categoryTopId: Int = 0,
    val names: ArrayList<CategoryName> = ArrayList(),
    val orderNum: Int = 0
) {
    var isCheck: Boolean = false

    /** The name in the device's language, else the default one, else the first. */
    val name: String
        get() = nameIn(names)

    /** A copy with its own names list and the same check state, untouched by later edits of this one. */
    fun deepCopy(): NewsCategory = copy(names = ArrayList(names)).also { it.isCheck = isCheck }
}

internal fun nameIn(names: List<CategoryName>): String {
    val language = Locale.getDefault().language
    return (names.firstOrNull { it.language == language } ?: names.firstOrNull { it.language == "default" }
        ?: names.firstOrNull())?.name ?: ""
}
