/*
 * Handles a video-info response the same way as the news path: it clears loading first and posts
 * null for a missing item. Otherwise it prepares, saves and reads the item back by id, so
 * observers get the stored copy, or null if the read finds nothing.
 */
package app.home

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.VideoInfoRsp
import kotlin.jvm.internal.Ref

internal suspend fun CommentNoticeViewModel.handleVideoInfo(
    rsp: VideoInfoRsp,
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
