package com.telrenia.android.localnews.model

/** One picture of a user post in its three sizes. */
data class PostContentImage(
    val originalUrl: String = "",
    val bigUrl: String = "",
    val thumbUrl: String = "",
    val width: Int = 0,
    val height: Int = 0
)
