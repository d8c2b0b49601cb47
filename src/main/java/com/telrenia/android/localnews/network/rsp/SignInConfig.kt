package com.telrenia.android.localnews.network.rsp

/** The points for each day of a seven-day sign-in run. */
data class SignInConfig(
    val day1Points: Int = 0,
    val day2Points: Int = 0,
    val day3Points: Int = 0,
    val day4Points: Int = 0,
    val day5Points: Int = 0,
    val day6Points: Int = 0,
    val day7Points: Int = 0
)
