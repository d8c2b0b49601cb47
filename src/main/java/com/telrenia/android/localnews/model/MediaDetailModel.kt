package com.telrenia.android.localnews.model

/** A row of a media's page: its header or one of its news items. */
sealed class MediaDetailModel {
    data class MediaHeaderItem(val newsMedia: NewsMediaV2) : MediaDetailModel()
    data class MediaNewsItem(val news: News) : MediaDetailModel()
}
