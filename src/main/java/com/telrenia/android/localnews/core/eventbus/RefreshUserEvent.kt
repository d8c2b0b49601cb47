package com.telrenia.android.localnews.core.eventbus

/** The user changed (signed in or out, or edited). */
class RefreshUserEvent
