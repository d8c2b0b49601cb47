package com.telrenia.android.localnews.ui.settings

import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineScope

/** The search key became too short to search: the results of the last search are dropped. */
class ResetSearchTask(private val activity: CitySearchActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.searchResultAdapter.query = null
        activity.searchResultAdapter.submitData(PagingData.empty())
    }
}
