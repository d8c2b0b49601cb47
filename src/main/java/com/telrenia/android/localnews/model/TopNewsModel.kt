package com.telrenia.android.localnews.model

/** A row of the top news list: a ranked item (index from 0, topNum its shown rank), an ad or the end. */
sealed class TopNewsModel {
    data class TopNews(val news: News, val index: Int, val topNum: Int = index + 1) : TopNewsModel()
    data class HottestNews(val news: News, val index: Int, val topNum: Int = index + 1) : TopNewsModel()
    data class SearchTopNews(val news: News, val index: Int) : TopNewsModel()
    data class SmallAdItem(val positionId: String) : TopNewsModel()
    data class BottomItem(val desc: String?) : TopNewsModel()
}
