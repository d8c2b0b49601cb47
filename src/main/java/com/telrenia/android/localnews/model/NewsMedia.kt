package com.telrenia.android.localnews.model

/** The media (publisher) of a news item as its feed and detail pages show it; follow is 1 when followed. */
data class NewsMedia(
    val mediaId: Int = 0,
    val mediaName: String = "",
    val iconUrl: String = "",
    val homeUrl: String = "",
    var follow: Int = 0
)
