package com.telrenia.android.localnews.network.req

/** Asks for an item with its full content. */
data class FullNewsReq(
    val newsId: Long = 0
) {
    /** 1 when the news is asked for a scene page (sent only when set). */
    var scene: Int = 0

    /** 1 when the news is user content (a post). */
    var fromUgc: Int = 0
}
