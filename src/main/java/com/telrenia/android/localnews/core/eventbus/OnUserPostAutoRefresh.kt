package com.telrenia.android.localnews.core.eventbus

/** The user's posts changed; lastDataTime is the newest. */
class OnUserPostAutoRefresh(val lastDataTime: Long)
