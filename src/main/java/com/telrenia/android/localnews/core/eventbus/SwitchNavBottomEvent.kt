package com.telrenia.android.localnews.core.eventbus

/** Asks the main page to switch to bottom tab tab. */
class SwitchNavBottomEvent(val tab: Int)
