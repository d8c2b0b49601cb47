package com.telrenia.android.localnews.network.rsp

/** A local service shortcut (icon and page) of the Local tab. */
data class LocalService(
    val id: Int = 0,
    val name: String = "",
    val icon: String = "",
    val jumpUrl: String = ""
)
