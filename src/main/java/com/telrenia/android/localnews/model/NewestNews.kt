/*
 * Holds one news entry; Gson fills resId from the JSON key res_id, and isShow is the only mutable
 * field.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class NewestNews(
    val newsId: Long,
    val isHot: Int,
    var isShow: Boolean = false,

    @field:SerializedName("res_id")
    val resId: Int = 0
)
