/*
 * Loads one news item by id into the view model's ugcNews, serving the repository copy when there
 * is one. Otherwise it sets ugcLoading, requests the detail through NewsApiHolder with a retry
 * config and a failure handler, and on success clears loading and posts the result.
 */
package app.home

import request.ExceptionFilter
import request.RetryConfig
import app.support.AppHelper
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.UgcDetailInfoRsp
import java.util.concurrent.CancellationException

class UgcFullContentCoroutine(val viewModel: NoticeViewModel, val newsId: Long) {

    suspend operator fun invoke() {
        val local = viewModel.newsRepository.getNewsById(newsId)
        if (local != null) {
            // The cached path leaves ugcLoading untouched.
            viewModel.ugcNews.postValue(local)
        } else {
            viewModel.ugcLoading.postValue(true)
            val service = NewsApiHolder
            service.request(
                AppHelper.fetchAsFlow(service, UgcDetailRequestCoroutine(newsId)),
                RetryConfig(true, CancellationFilter()),
                FailureActionHandler(viewModel, 2)
            ) { detailInfo: UgcDetailInfoRsp -> UgcNewsPostCoroutine(viewModel)(detailInfo) }
        }
    }

    /**
     * Matches only CancellationException, which is also the type Kotlin coroutine cancellation
     * throws.
     */
    private class CancellationFilter : ExceptionFilter {
        override fun filter(e: Throwable): Boolean {
            return e is CancellationException
        }
    }

    private  class UgcNewsPostCoroutine(val viewModel: NoticeViewModel) {
        suspend operator fun invoke(detailInfo: UgcDetailInfoRsp) {
            viewModel.ugcLoading.postValue(false)
            val news = detailInfo.news
            if (news == null) viewModel.ugcNews.postValue(null) else {
                // The returned news is tagged as a Post before it is saved.
                news.objType = ObjTypeEnum.Post.type
                viewModel.newsRepository.saveNews(news)
                // Re-reading after the save posts the repository's form of the item, the same
                // source the cached path uses.
                viewModel.ugcNews.postValue(viewModel.newsRepository.getNewsById(news.newsId))
            }
        }
    }
}
