/*
 * Saves a fetched candidate list in CacheStore, and reports through the view model's
 * candidatesLoaded live data whether any candidates arrived.
 */
package com.telrenia.android.localnews.ui.election

import com.telrenia.android.localnews.network.rsp.CandidateResp
import app.dimen.CacheStore

internal class CandidateListSaver(
    private val viewModel: ElectionViewModel
) {
    suspend operator fun invoke(response: CandidateResp) {
        val candidates = response.list
        val liveData = viewModel.candidatesLoaded
        // A null list and an empty list both post false and leave the cache untouched.
        if (candidates.isNullOrEmpty()) {
            liveData.postValue(false)
        } else {
            // The !! is reached only after the null-or-empty check on this list.
            CacheStore.put("mmkv_key_candidates", response.list!!)
            liveData.postValue(true)
        }
    }
}
