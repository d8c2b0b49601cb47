package com.telrenia.android.localnews.network.req

/**
 * Reports that an item was opened: its content type (1 text, 2 pictures, 3 video, 4 voice), category,
 * tags and where from (openSource 1: the notification bar).
 */
data class NewsOpenReq(
    val newsId: Long = 0,
    val objType: Int = 0,
    val contentType: Int = 0,
    val categoryId: Int = 0,
    val tags: String = "",
    val openSource: Int = 0
)
