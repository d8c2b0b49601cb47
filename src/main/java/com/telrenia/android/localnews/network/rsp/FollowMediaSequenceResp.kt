package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.NewsMediaV2

/** A page of followed media; sequence asks for the next, hasMore says whether one follows. */
data class FollowMediaSequenceResp(
    val list: List<NewsMediaV2>? = null,
    val sequence: Long = 0,
    val hasMore: Boolean = false
) {
    fun hasNext(): Boolean = hasMore
}
