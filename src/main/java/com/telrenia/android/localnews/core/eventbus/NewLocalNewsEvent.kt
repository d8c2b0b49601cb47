package com.telrenia.android.localnews.core.eventbus

/** count new items arrived in the Local feed. */
class NewLocalNewsEvent(val count: Int)
