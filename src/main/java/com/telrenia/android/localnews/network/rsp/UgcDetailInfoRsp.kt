package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News

/** A user post as the server answers it; blackType/blackEndTime tell when the user is barred from posting. */
data class UgcDetailInfoRsp(
    val news: News? = null,
    val blackType: Int = 0,
    val blackEndTime: Long = 0
)
