/*
 * Posts each read count the preference DAO emits to MeViewModel.pushCount; load suspends while
 * collecting.
 */
package app.home

import kotlinx.coroutines.flow.collectLatest

class ReadCountLoader(private val viewModel: MeViewModel) {

    suspend fun load() {
        val flow = viewModel.newsDb.getPreferenceDao().observeReadCount()
        flow.collectLatest { count ->
            viewModel.pushCount.postValue(count)
        }
    }
}
