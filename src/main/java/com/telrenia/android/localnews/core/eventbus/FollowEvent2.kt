package com.telrenia.android.localnews.core.eventbus

/** The followed media changed. */
class FollowEvent2
