package com.telrenia.android.localnews.core.eventbus

/** A like of a comment of item newsId changed. */
class CommentLikeChangeEvent(val newsId: Long, val commentId: Long, val isLike: Boolean)
