package com.telrenia.android.localnews.network.req

import com.telrenia.android.localnews.model.SessionReadNews

/** Reports the items read in a session. */
data class NewsReportReq(
    val news: List<SessionReadNews> = emptyList()
)
