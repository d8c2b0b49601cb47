package app.home

import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel

internal class FollowNewsCommonItemsTask(
    private val viewModel: NewsViewModel,
    private val data: NewsLiveData
) {
    /**
     * Shows follow news from the cache below what the list already holds (the followed media's
     * header), setting noNetWork only when the cache holds nothing.
     */
    suspend fun run() {
        val commonItems = viewModel.repository.selectAllFollowNews().map {
            NewsModel.CommonNewsItem(it)
        }

        data.loadKey = 2
        data.noNetWork = commonItems.isEmpty()
        data.news = data.news + commonItems
        viewModel.isFirstLoad = true
        viewModel.followLiveData.postValue(data)
    }
}
