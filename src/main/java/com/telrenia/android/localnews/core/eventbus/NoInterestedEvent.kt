package com.telrenia.android.localnews.core.eventbus

/** The user marked an item as not interesting. */
class NoInterestedEvent(val newsId: Long)
