package com.telrenia.android.localnews.core.eventbus

/** The favourites changed; from tells where. */
class FavorNewsEvent(val from: Int)
