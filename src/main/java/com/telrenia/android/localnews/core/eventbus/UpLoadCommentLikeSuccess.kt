package com.telrenia.android.localnews.core.eventbus

/** A comment like reached the server. */
class UpLoadCommentLikeSuccess
