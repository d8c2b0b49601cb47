package com.telrenia.android.localnews.network.rsp

/** A past exchange of points: what for, and how many coins (points) it cost. */
data class ExchangeRecord(
    val name: String = "",
    val coins: String = "",
    val createTime: Long = 0
)
