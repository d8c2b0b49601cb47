package com.telrenia.android.localnews.model

/** A media a new user follows from the start. */
data class NewUserMedia(
    val mediaId: Int = 0,
    val name: String = ""
)
