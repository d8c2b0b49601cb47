package com.telrenia.android.localnews.core.eventbus

/** num notices are unread. */
class NoticeBadgeEvent(val num: Int)
