package com.telrenia.android.localnews.core.eventbus

/** The user's paid rights changed. */
class RefreshPowerEvent
