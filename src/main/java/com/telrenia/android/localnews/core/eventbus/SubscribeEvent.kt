package com.telrenia.android.localnews.core.eventbus

/** The subscription changed. */
class SubscribeEvent
