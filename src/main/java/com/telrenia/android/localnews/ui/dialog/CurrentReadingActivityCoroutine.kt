/*
 * Fetches the current reading activity from the news service with user_rank 0, returning null when
 * any exception is thrown.
 */
package com.telrenia.android.localnews.ui.dialog

import app.user.NewsApiService

suspend fun ReadingMasterDialogFragment.Companion.getCurrentReadingActivity(): Current_reading_activity? {
    return try {
        val rankScope: NewsApiService = rankScope()
        val params = HashMap<String, Any>()
        params["user_rank"] = 0
        rankScope.fetchCurlActivity(params)
    } catch (e: Exception) {
        null
    }
}
