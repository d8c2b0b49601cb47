package com.telrenia.android.localnews.model

/** An editor's override of a pushed item's title and image. */
data class CustomInfo(
    val title: String = "",
    val imgUrl: String = ""
)
