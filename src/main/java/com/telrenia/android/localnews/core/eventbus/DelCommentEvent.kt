package com.telrenia.android.localnews.core.eventbus

/** A comment (replyId 0) or a reply of item newsId was deleted. */
class DelCommentEvent(val newsId: Long, val commentId: Long, val replyId: Long, val commentCount: Int = 0)
