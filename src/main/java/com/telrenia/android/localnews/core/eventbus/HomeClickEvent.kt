package com.telrenia.android.localnews.core.eventbus

/** The home tab was tapped again. */
class HomeClickEvent
