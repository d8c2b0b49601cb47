package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.reading.ReadingActivityBean

/** The reading activities. */
data class ActivityListResp(
    val list: List<ReadingActivityBean>? = null
)
