package com.telrenia.android.localnews.model

/** A row of the weather page's news list: a news item or an ad slot. */
sealed class SmallNews {
    open fun checkDrawDivider(): Boolean = true

    data class Item(val news: News, var select: Boolean = false) : SmallNews()
    data class AdItem(val positionId: String) : SmallNews() {
        override fun checkDrawDivider(): Boolean = false
    }
}
