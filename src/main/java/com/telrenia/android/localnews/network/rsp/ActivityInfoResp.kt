package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.reading.RankUser
import com.telrenia.android.localnews.model.reading.ReadingActivityBean

/** A reading activity and its ranking. */
data class ActivityInfoResp(
    val activityBean: ReadingActivityBean? = null,
    val rankList: List<RankUser>? = null
)
