package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.network.rsp.comment.Comment

/** A comment of item newsId was liked or unliked (its new like count and state). */
class CommentLikeChangeEvent(val newsId: Long, val comment: Comment)
