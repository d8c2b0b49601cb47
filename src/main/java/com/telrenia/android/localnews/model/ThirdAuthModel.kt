package com.telrenia.android.localnews.model

/** The account of a third-party sign-in: its name, picture and provider type. */
data class ThirdAuthModel(
    val name: String? = null,
    val avatar: String = "",
    val type: Int = 0
)
