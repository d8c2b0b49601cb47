package com.telrenia.android.localnews.core.eventbus

/** Asks the video tab to open an item. */
class OpenMainVideoEvent(val newsId: Long)
