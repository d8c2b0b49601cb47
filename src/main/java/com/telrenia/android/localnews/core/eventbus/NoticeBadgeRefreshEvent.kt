package com.telrenia.android.localnews.core.eventbus

/** Asks to recount unread notices. */
class NoticeBadgeRefreshEvent
