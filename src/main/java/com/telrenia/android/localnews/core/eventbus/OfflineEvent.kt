package com.telrenia.android.localnews.core.eventbus

/** Progress of the offline download: state, position of total. */
class OfflineEvent(val state: Int, val position: Int = 0, val total: Int = 0)
