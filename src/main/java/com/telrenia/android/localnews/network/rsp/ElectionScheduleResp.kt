package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.election.ElectionSchedule

/** The election calendar. */
data class ElectionScheduleResp(
    val list: List<ElectionSchedule>? = null
)
