package com.telrenia.android.localnews.core.eventbus

/** The way links open (in-app or browser) changed to mode. */
class BrowserModeChangeEvent(val mode: Int)
