package com.telrenia.android.localnews.network.rsp

/** The answer to favouring or unfavouring an item: how many items the user now favours. */
data class FavorNewsResp(
    val favorCount: Int = 0
)
