package com.telrenia.android.localnews.core.eventbus

/** Asks the home page to refresh. */
class RefreshHomeEvent
