package com.telrenia.android.localnews.network.rsp

/** A user's public page: their id, name, photo, the city they show and when they joined (seconds). */
data class UserHomePage(
    val id: String = "",
    val name: String = "",
    val photo: String = "",
    val cityShow: String = "",
    val joinTime: Long = 0
)
