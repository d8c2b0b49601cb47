package com.telrenia.android.localnews.core.eventbus

/** Asks every push page except the one named to close. */
class ClosePushActivityEvent(val name: String, val appId: String)
