package com.telrenia.android.localnews.network.rsp

/** isFavor 1 when the user favoured the item. */
data class FavorNewsStatusResp(
    val isFavor: Int = 0
)
