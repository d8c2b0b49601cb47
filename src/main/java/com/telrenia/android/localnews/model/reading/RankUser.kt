package com.telrenia.android.localnews.model.reading

/** A reader's place in a reading activity's ranking: minutes read. */
data class RankUser(
    val rank: Int = 0,
    val nickName: String = "",
    val readMinutes: Int = 0
)
