/*
 * Loads a news item's full content for CommentNoticeViewModel, using the stored copy when the
 * repository has one and otherwise fetching it over the network. Video items use the video fetch
 * action and handler, and every other type uses the news-info fetch. Both handlers save the result
 * and read it back.
 */
package app.home

import app.callbacks.ActionHandler
import app.mycontent.NewsFetchAction
import app.newsdetail.NewsInfoFetchAction
import app.support.AppHelper
import app.user.NewsApiHolder
import request.RetryConfig
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import kotlin.jvm.internal.Ref

internal suspend fun CommentNoticeViewModel.getNewsFullContentNews(newsId: Long, type: Int) {
    // ref is shared with the response handler, which overwrites it with the copy read back from
    // the repository.
    val ref = Ref.ObjectRef<News?>()
    ref.element = repository.getNewsById(newsId)
    if (ref.element != null) {
        newsLiveData.postValue(ref.element)
    } else {
        // Loading is shown only on the network path, and the response handlers clear it.
        loadingLiveData.postValue(true)
        if (type == ObjTypeEnum.Video.type) {
            NewsApiHolder.fetchWithRetry(
                AppHelper.fetchAsFlow(NewsApiHolder, NewsFetchAction(newsId, 2)),
                RetryConfig(true, VideoCancellationFilter()),
                ActionHandler(this@getNewsFullContentNews, 11)
            ) {
                handleVideoInfo(it, ref, newsId)
            }
        } else {
            NewsApiHolder.fetchWithRetry(
                AppHelper.fetchAsFlow(NewsApiHolder, NewsInfoFetchAction(newsId, 5)),
                RetryConfig(true, NewsCancellationFilter()),
                SplashViewModel(this@getNewsFullContentNews, 2)
            ) {
                handleNewsInfo(it, ref, newsId)
            }
        }
    }
}
