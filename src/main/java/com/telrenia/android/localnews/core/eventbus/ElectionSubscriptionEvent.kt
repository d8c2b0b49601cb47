package com.telrenia.android.localnews.core.eventbus

/** A reminder of an election date was set or cleared. */
class ElectionSubscriptionEvent(val id: Long, val isSubscription: Boolean)
