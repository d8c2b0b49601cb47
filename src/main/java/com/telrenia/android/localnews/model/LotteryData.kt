package com.telrenia.android.localnews.model

/** A lottery draw result: the game, its contest number, the drawn numbers and the draw date (ms). */
data class LotteryData(
    val name: String = "",
    val contest: Int = 0,
    val numbers: List<Int> = emptyList(),
    val drawDate: Long = 0
)
