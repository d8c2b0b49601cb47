package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.network.rsp.comment.Comment

/** The user commented on item newsId, which now has commentCount comments. */
class AddCommentEvent(val newsId: Long, val commentInfo: Comment, val commentCount: Int)
