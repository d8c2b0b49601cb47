package app.home

import app.dimen.BlockUserHelper
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.News

/**
 * The back-press recommendation when no stored hot-word news is left: the popup recommendation is
 * asked for and its first news not from a blocked source goes to [onLoaded]. A failed or empty
 * answer recommends nothing.
 */
class RecommendFallback(private val onLoaded: RecommendLoadedCallback, private val viewModel: NewsViewModel) {
    suspend fun run() {
        val result = NewsApiHolder.collectAll { fetchPopupRecommendations(hashMapOf()) }
        val news = result.response?.data?.list?.firstOrNull { !BlockUserHelper.isNewsBlocked(it) } ?: return
        onLoaded(news)
    }
}

/** Hands the recommended news to the main page, which shows it when the network is up. */
class RecommendLoadedCallback(private val viewModel: NewsViewModel) : (News) -> Unit {
    override fun invoke(news: News) {
        viewModel.cityNewsLiveData.postValue(news)
    }
}
