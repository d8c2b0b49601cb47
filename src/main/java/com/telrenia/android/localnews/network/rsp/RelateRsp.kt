package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News

/** News related to an item. */
data class RelateRsp(
    val list: List<News>? = null
)
