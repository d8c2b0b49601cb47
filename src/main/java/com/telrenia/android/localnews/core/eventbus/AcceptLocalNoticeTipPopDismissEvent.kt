package com.telrenia.android.localnews.core.eventbus

/** The local-notice tip popup was closed. */
class AcceptLocalNoticeTipPopDismissEvent
