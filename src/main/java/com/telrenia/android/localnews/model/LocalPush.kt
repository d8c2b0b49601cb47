package com.telrenia.android.localnews.model

/** A news item scheduled for a local (on-device) push (table local_push); pushShown 1 once shown. */
data class LocalPush(
    var newsId: Long = 0,
    var pushType: Int = 0,
    var pushShown: Int = 0
) {
    var id: Long = 0
}
