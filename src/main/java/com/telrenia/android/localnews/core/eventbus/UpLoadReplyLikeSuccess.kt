package com.telrenia.android.localnews.core.eventbus

/** A reply like reached the server. */
class UpLoadReplyLikeSuccess
