/*
 * Fetches the most-commented news for the popup and posts it to NewsViewModel.hotWordNewsLiveData.
 * Nothing is fetched while MostCommentPop.popupShowing is set; otherwise FetchMostCommentNews runs
 * on IO. The result, or null when there is none, is posted only when showPopup is true.
 */
package app.home

import app.popup.FetchMostCommentNews
import app.popup.MostCommentPop
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PopupRecommendLoader(
    private val showPopup: Boolean,
    private val viewModel: NewsViewModel,
) {

    suspend fun load() {
        val news: News? = if (MostCommentPop.popupShowing) {
            null
        } else {
            withContext(Dispatchers.IO) { FetchMostCommentNews(null)() }
        }
        val target = viewModel.hotWordNewsLiveData
        if (news == null) {
            if (showPopup) {
                target.postValue(null)
            }
        } else {
            news.newsId
            news.showTitle
            if (showPopup) {
                target.postValue(news)
            }
        }
    }
}
