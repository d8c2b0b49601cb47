/*
 * Follows the activity's current search key as a single tag through NewsTagRepository, passing
 * true.
 */
package com.telrenia.android.localnews.ui.news.search

import app.data.NewsTagRepository
import com.telrenia.android.localnews.model.UserNewsTag

class SearchHistoryCoroutine(private val activity: SearchActivity) {

    suspend fun run(){
        val history = listOf(activity.searchKey)
        NewsTagRepository.followTag(history.map { UserNewsTag(it) }, true)
    }
}
