package com.telrenia.android.localnews.network.rsp

/** The answer to a finished task: the points added and the new total. */
data class TaskUserPointsResp(
    val addPoint: Long = 0,
    val userPoints: UserPoints? = null
)
