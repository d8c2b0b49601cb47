/*
 * Handles a news-info response: it clears loading first, then posts null for a missing article, or
 * prepares the content, saves it and posts the copy read back from the repository, which is null
 * if that read finds nothing.
 */
package app.home

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import kotlin.jvm.internal.Ref

internal suspend fun CommentNoticeViewModel.handleNewsInfo(
    rsp: NewsInfoRsp,
    ref: Ref.ObjectRef<News?>,
    newsId: Long,
) {
    loadingLiveData.postValue(false)
    val news = rsp.news
    if (news == null) {
        newsLiveData.postValue(null)
    } else {
        news.detailNewsSetContent()
        repository.saveNewsContent(news)
        ref.element = repository.getNewsById(newsId)
        if (ref.element != null) {
            newsLiveData.postValue(ref.element)
        } else {
            newsLiveData.postValue(null)
        }
    }
}
