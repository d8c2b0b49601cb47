package com.telrenia.android.localnews.core.eventbus

/** The user stopped blocking a user. */
class UnBlockUserEvent(val userId: Long)
