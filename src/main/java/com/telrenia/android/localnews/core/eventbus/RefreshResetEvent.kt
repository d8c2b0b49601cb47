package com.telrenia.android.localnews.core.eventbus

/** A feed was scrolled back to its top. */
class RefreshResetEvent
