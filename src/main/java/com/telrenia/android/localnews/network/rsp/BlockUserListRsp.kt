package com.telrenia.android.localnews.network.rsp

/** A user the user blocked; joinTime in seconds. */
data class BlockUserListRsp(
    val userId: Long? = null,
    val name: String? = null,
    val showName: String? = null,
    val photo: String? = null,
    val cityShow: String? = null,
    val adminCode: String? = null,
    val joinTime: Long? = null
)
