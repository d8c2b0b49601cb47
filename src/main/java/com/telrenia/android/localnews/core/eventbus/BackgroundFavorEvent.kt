package com.telrenia.android.localnews.core.eventbus

/** The favour state (favor 1: favoured) of an item was loaded in the background. */
class BackgroundFavorEvent(val newsId: Long, val favor: Int)
