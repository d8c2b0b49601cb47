package com.telrenia.android.localnews.core.eventbus

/** Asks the home page to switch to its news tab. */
class SwitchNewTabEvent
