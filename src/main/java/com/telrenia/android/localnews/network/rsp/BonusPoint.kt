package com.telrenia.android.localnews.network.rsp

/** A change of the user's points: what for, how many, when. */
data class BonusPoint(
    val name: String = "",
    val points: Long = 0,
    val createTime: Long = 0
)
