package com.telrenia.android.localnews.core.eventbus

/** Asks open pages to close. */
class FinishAcEvent
