package com.telrenia.android.localnews.network.rsp

import com.google.gson.Gson
import com.telrenia.android.localnews.model.News
import java.io.Serializable

/** A trending search of the day with its search count and a news item about it; a Bundle holds it (the widget tip's param_model). */
data class DailyTrendingNewsInfo(
    val keywords: String? = null,
    val searchCount: String = "",
    val news: News? = null
) : Serializable {
    // News is not Serializable: a saved Bundle keeps this as its JSON.
    private fun writeReplace(): Any = AsJson(Gson().toJson(this))

    private class AsJson(val json: String) : Serializable {
        private fun readResolve(): Any = Gson().fromJson(json, DailyTrendingNewsInfo::class.java)
    }
}
