package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.NewsMediaV2

/** A media's page header. */
data class MediaInfoRsp(
    val media: NewsMediaV2? = null
)
