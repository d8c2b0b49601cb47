package com.telrenia.android.localnews.network.req

/** Names one item: a news id and what kind of item it is (ObjTypeEnum). */
data class CommonNewsIdReq(
    val newsId: Long? = null,
    val objType: Int? = null
)
