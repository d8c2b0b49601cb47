package com.telrenia.android.localnews.core.eventbus

/** Offline media changed. */
class MediaOfflineEvent
