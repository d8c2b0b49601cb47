package com.telrenia.android.localnews.core.eventbus

/** The user's reactions changed; lastDataTime is the newest. */
class OnUserReactionAutoRefresh(val lastDataTime: Long)
