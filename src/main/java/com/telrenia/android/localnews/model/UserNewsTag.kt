package com.telrenia.android.localnews.model

/** A tag (topic keyword) the user follows, since followTime. */
data class UserNewsTag(
    val tag: String = "",
    val followTime: Long = 0
)
