package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News

/** A page of top news; token asks for the next. */
data class TopNewsResp(
    val list: List<News>? = null,
    val token: String? = null
)
