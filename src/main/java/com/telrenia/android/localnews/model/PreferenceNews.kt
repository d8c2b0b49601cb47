package com.telrenia.android.localnews.model

/** One entry of a preferred category's feed (table preference_news). */
data class PreferenceNews(
    var newsId: Long = 0,
    var categoryId: Int = 0,
    var categoryName: String = "",
    var resId: Int = 0
) {
    var id: Long = 0
}
