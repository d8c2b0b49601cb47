package com.telrenia.android.localnews.model.reading

/** A reader's place in a reading activity's ranking: minutes read and the points it wins. */
data class RankUser(
    val rank: Int = 0,
    val nickName: String = "",
    val avatar: String = "",
    val readMinutes: Int = 0,
    val award: Long = 0
)
