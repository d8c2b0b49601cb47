package com.telrenia.android.localnews.network.rsp

/** The user's points; updateTime tells which of two copies is newer (-1: never loaded). */
data class UserPoints(
    var points: Long = 0,
    var updateTime: Long = -1
)
