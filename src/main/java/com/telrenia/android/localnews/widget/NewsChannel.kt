package com.telrenia.android.localnews.widget

/** Where a news item was opened from, as its detail page reports it. */
enum class NewsChannel(val channel: String) {
    /** The video page's top-news guide row. */
    Guide("Guide"),
}
