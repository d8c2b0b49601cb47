package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News

/** An election discussion as the server answers it; blackType/blackEndTime as in UgcDetailInfoRsp. */
data class ElectionDetailInfoRsp(
    val news: News? = null,
    val blackType: Int = 0,
    val blackEndTime: Long = 0
)
