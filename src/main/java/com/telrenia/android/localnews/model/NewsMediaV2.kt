package com.telrenia.android.localnews.model

/**
 * A media (publisher) as its home page and the followed-media lists show it. followStatus is 1
 * when the user follows it; status is the media's own state on the server.
 */
data class NewsMediaV2(
    val mediaId: Int = 0,
    val mediaName: String = "",
    val iconUrl: String = "",
    val homeUrl: String = "",
    val about: String = "",
    val contact: String = "",
    val status: Int = 0,
    var followStatus: Int = 0
)
