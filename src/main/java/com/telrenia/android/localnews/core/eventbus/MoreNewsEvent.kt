package com.telrenia.android.localnews.core.eventbus

/** Asks the feed for more news. */
class MoreNewsEvent
