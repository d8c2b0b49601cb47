/*
 * Serves as a one-argument observer whose kind fixes its role: kind 0 applies follow events to the
 * shown news, and any other kind handles a loaded news result. A usable result is stored on the
 * fragment, and content readiness is signalled. Two IO jobs are then launched on the view model
 * scope, one marking the news read and one submitting the open.
 */
package app.newsdetail

import app.dimen.CoroutineErrorHandler
import androidx.lifecycle.viewModelScope
import app.ui.base.DataResult
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Observer for follow events (kind 0) and loaded news results (any other kind).
 */
class NewsUpdateHandler(
    private val fragment: BaseNewsContentFragment<*>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as FollowEvent
                // Only an event for the shown news's media sets followed to 1 or 0 and refreshes
                // the adapter.
                if (fragment.news != null && fragment.news!!.mediaId == event.mediaId) {
                    fragment.news!!.followed = if (event.isFollow) 1 else 0
                    fragment.adapter?.let { it.updateFollowState(fragment.news!!) }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val result = value as DataResult<News>?
                val news = result?.data
                with(fragment) {
                    // A missing result or a news ID of 0 triggers a full-content refetch, but only
                    // if newsId is non-zero.
                    if (news == null || news.id == 0L) {
                        if (newsId != 0L) {
                            viewModel.getFullContentNews(
                                newsId,
                                newsFromType == 100016,
                                true,
                                newsFrom == "Post_Link_News",
                            )
                        }
                        return@with
                    }
                    this.news = news
                    // Images are forced when the news has no cover.
                    forceImage = !news.hasCover()
                    val readViewModel = viewModel
                    // Runs on IO, with errors routed to CoroutineErrorHandler.
                    readViewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                        MarkReadNewsJob(readViewModel, news).run()
                    }
                    if (adapter != null && newsFrom != null) {
                        news.isVideoNews
                    }
                    news.mediaName
                    fragment.onContentReady()
                    val openViewModel = viewModel
                    val from = newsFrom
                    val push = pushType
                    openViewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                        // A null pushType is sent as an empty string.
                        SubmitNewsOpenCoroutine(news, openViewModel, from, push ?: "").submit()
                    }
                }
            }
        }
    }
}
