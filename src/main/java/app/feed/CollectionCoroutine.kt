/*
 * Fetches whether a news item is favorited, with retry, stores the answer on the news object, then
 * redraws its collection icon on the main thread.
 */
package app.feed

import app.binding.CollectionItemBinding
import app.cardnews.FavorNewsStatusEvent
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.FavorNewsStatusResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 显示收藏按钮
 */
suspend fun showCollection(
    news: News,
    holder: VideoPagerAdapter,
    binding: CollectionItemBinding
) {
    NewsApiHolder.fetchWithRetry<FavorNewsStatusResp>(NewsApiHolder.fetchAsFlow(FavorNewsStatusEvent(news, 20))) {
        news.isCollection = it.isFavor
        // The icon update touches views, so it is switched to the main dispatcher.
        withContext(Dispatchers.Main) {
            VideoPagerAdapter.bindCollectionIcon(news, binding)
        }
    }
}
