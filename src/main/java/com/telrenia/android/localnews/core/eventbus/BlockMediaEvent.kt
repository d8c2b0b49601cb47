package com.telrenia.android.localnews.core.eventbus

/** The user blocked a media. */
class BlockMediaEvent(val mediaId: Int)
