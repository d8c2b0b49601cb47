package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News

/** A video item with its full content. */
data class VideoInfoRsp(
    val news: News? = null
)
