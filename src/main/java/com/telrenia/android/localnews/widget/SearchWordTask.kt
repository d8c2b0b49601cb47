package com.telrenia.android.localnews.widget

import data.AppDataRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Moves the search boxes on to the next recommended word: [switcher] joins the boxes that show it
 * (a paused screen takes its box out), and every shown box gets the word.
 */
class SearchWordTask(
    private val switcher: SearchTextSwitcher,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val words = AppDataRepo.cachedSearchWords(SearchTextSwitcher.needsRefresh)
        SearchTextSwitcher.needsRefresh = false
        withContext(Dispatchers.Main) {
            if (switcher !in SearchTextSwitcher.instances) SearchTextSwitcher.instances.add(switcher)
            if (words.isEmpty()) return@withContext
            SearchTextSwitcher.pendingIndex = (SearchTextSwitcher.pendingIndex + 1) % words.size
            SearchTextSwitcher.curWord = words[SearchTextSwitcher.pendingIndex]
            SearchTextSwitcher.refreshAll()
        }
    }
}
