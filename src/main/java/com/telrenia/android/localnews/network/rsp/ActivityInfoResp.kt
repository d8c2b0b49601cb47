package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.reading.ReadingActivityBean

/** A reading activity and its ranking. */
data class ActivityInfoResp(
    val activityBean: ReadingActivityBean? = null
)
