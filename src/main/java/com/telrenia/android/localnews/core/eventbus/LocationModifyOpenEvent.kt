package com.telrenia.android.localnews.core.eventbus

/** The city page was opened to change the city. */
class LocationModifyOpenEvent(val isFromLocal: Boolean)
