package com.telrenia.android.localnews.core.eventbus

/** The user stopped blocking a media. */
class UnBlockMediaEvent(val mediaId: Int)
