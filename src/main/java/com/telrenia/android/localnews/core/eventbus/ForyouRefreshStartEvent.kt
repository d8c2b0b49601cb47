package com.telrenia.android.localnews.core.eventbus

/** The For You feed started refreshing. */
class ForyouRefreshStartEvent
