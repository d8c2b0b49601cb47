package com.telrenia.android.localnews.core.eventbus

/** The user turned local-news notices on. */
class AcceptLocalNoticeEvent
