package com.telrenia.android.localnews.core.eventbus

/** Asks for the store review flow. */
class GoogleReviewEvent
