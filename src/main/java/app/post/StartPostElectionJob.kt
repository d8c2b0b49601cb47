/*
 * Posts election content for a city and reports the outcome through the view model's
 * electionResult LiveData as a pair of a success flag and the response data. The request is built
 * from the content, the city fields, the camp value and a fresh UUID, and is sent through
 * NewsApiHolder.collectAll. A missing response, a nonzero code or null data posts false to null.
 * Otherwise any returned news is saved, reloaded, broadcast as a PostElectionContentEvent and kept
 * on PostSuccessTipPop before true and the data are posted.
 */
package app.post

import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.popup.PostSuccessTipPop
import app.support.AppHelper
import app.user.NewsApiHolder
import com.telrenia.android.localnews.core.eventbus.PostElectionContentEvent
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.req.ElectionPostContentReq
import kotlinx.coroutines.CoroutineScope
import ui.FactionType
import java.util.UUID

class StartPostElectionJob(
    val content: String,
    val city: City,
    val electionCamp: FactionType,
    val viewModel: PostViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val electionResult = viewModel.electionResult
        val requestId = UUID.randomUUID().toString()
        val req = ElectionPostContentReq(
            content,
            city.stateName,
            city.cityName,
            city.serviceCityId,
            electionCamp.value,
            city.lat.toString(),
            city.lng.toString(),
            requestId
        )
        val response = NewsApiHolder.collectAll {
            postElectionContent(req)
        }
        val data = response.response?.data
        val baseResponse = response.response
        if (baseResponse == null || baseResponse.code != 0 || data == null) {
            electionResult.postValue(false to null)
            return
        }
        val news = data.news

        if (null != news) {
            // The id comes from the nested election content, falling back to 0 when that is null,
            // so saving and lookup then both use id 0.
            news.newsId = news.realElectionContent?.newsId ?: 0L
            viewModel.newsRepository.saveNews(news)
            // Reload the stored copy so the event carries the saved news
            val newsPost = viewModel.newsRepository.getNewsById(news.newsId)
            if (newsPost != null) {
                newsPost.electionContent = newsPost.realElectionContent
                val event = PostElectionContentEvent(newsPost)
                val eventBus = ViewModelStoreHolder.eventViewModel
                if (eventBus != null) {
                    val name = PostElectionContentEvent::class.java.name
                    eventBus.postEvent(false, name, event)
                }
                PostSuccessTipPop.pendingNews = newsPost
            }
        }
        // Reached even when news is null or the reload finds nothing; only the response check
        // above posts false.
        electionResult.postValue(true to data)
    }
}
