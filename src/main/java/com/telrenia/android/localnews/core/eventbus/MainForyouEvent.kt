package com.telrenia.android.localnews.core.eventbus

/** Asks the main page to show the For You feed. */
class MainForyouEvent
