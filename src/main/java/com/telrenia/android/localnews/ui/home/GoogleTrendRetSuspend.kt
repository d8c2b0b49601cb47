/*
 * Requests realtime news from the API with one parameter, "take" set to 1, and returns the wrapped
 * response.
 */
package com.telrenia.android.localnews.ui.home

import app.user.NewsApiService
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsResp
import java.util.HashMap

internal suspend fun googleTrendRetSuspend(api: NewsApiService): BaseResponse<DailyTrendingNewsResp> {
    return api.fetchRealtimeNews(HashMap<String, Any>().apply {
        put("take", 1)
    })
}
