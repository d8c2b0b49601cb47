package com.telrenia.android.localnews.core.eventbus

/** Something was shared. */
class ShareEvent
