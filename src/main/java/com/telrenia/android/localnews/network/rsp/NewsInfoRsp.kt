package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News

/** A news item with its full content. */
data class NewsInfoRsp(
    val news: News? = null
)
