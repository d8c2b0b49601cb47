package com.telrenia.android.localnews.core.eventbus

/** A push message arrived. */
class ReceiveFcmEvent
