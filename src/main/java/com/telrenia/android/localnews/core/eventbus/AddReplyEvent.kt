package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.network.rsp.comment.ReplyComment

/** The user replied to comment parentId. */
class AddReplyEvent(val parentId: Long, val replyInfo: ReplyComment)
