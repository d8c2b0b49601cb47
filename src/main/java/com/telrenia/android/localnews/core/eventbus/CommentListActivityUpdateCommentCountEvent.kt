package com.telrenia.android.localnews.core.eventbus

/** The comment list of an item now counts commentCount comments. */
class CommentListActivityUpdateCommentCountEvent(val newsId: Long, val commentCount: Int)
