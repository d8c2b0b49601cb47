package com.telrenia.android.localnews.core.eventbus

/** The article font size changed. */
class NewsFontChangeEvent
