package com.telrenia.android.localnews.core.eventbus

/** The user hid a comment (replyId 0) or a reply. */
class HiddenCommentEvent(val newsId: Long, val commentId: Long, val replyId: Long)
