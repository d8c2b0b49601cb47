package com.telrenia.android.localnews.core.eventbus

/** Asks for the location guide. */
class LocationGuideEvent
