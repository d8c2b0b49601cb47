package com.telrenia.android.localnews.core.eventbus

/** The user's reactions changed. */
class OnUserReactionAutoRefresh
