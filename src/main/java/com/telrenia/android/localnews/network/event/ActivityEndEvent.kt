package com.telrenia.android.localnews.network.event

/** Analysis event: a reading activity ended. */
class ActivityEndEvent
