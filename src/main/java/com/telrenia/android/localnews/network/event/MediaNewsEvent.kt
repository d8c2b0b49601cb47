package com.telrenia.android.localnews.network.event

import com.telrenia.analysis.AnalysisTracker
import com.telrenia.android.localnews.model.FcmPush

/** Analysis event: a media news push was received or shown (action). */
data class MediaNewsEvent(val action: String, val newsId: String, val pushId: String) {
    companion object {
        @JvmStatic
        fun onMediaNewsEvent(action: String, push: FcmPush) {
            AnalysisTracker.logEvent(MediaNewsEvent(action, push.newsId, push.pushId))
        }
    }
}
