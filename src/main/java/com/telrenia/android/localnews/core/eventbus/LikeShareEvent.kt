package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.News

/** An item's reaction or share changed (from: where). */
class LikeShareEvent(val news: News, val from: LikeShareEventFromEnum) {
    val newsId: Long get() = news.newsId
    val likeStatus: Int get() = news.isLiked
    val likeCount: Int get() = news.likeCount
    val dislikeCount: Int get() = news.notInterestedCount
    val commentCount: Int get() = news.commentCount
    val shareCount: Int get() = news.shareCount
}
