/*
 * The delete runs as one suspend sequence on the caller's dispatcher. A progress dialog from
 * lazyHelper is shown first and the request is built and sent on Dispatchers.IO. The progress
 * dialog is then dismissed and the outcome shown as a toast. On success only, the local news row
 * is updated on IO and an event is posted before the delete dialog closes.
 */
package app.callbacks

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.ui.dialog.DelCommentDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.user.NewsApiHolder.collectAll
import app.res2.StringRes
import app.dimen.ViewUtils
import app.user.NewsApiHolder

/**
 * Deletes the dialog's comment or reply on the server, lowers the stored comment count of the news
 * and posts a [DelCommentEvent].
 */
internal suspend fun delCommentDialogCoroutine(dialog: DelCommentDialog) {
    dialog.lazyHelper.value.showDialog(dialog.parentFragmentManager)
    NewsEvent.onNewsEvent(dialog.news, NewsInterActiveEnum.ActionNotComment)

    // All four ids are sent as strings. The result carries either a response or an error, which
    // are checked after the IO block returns.
    val result = withContext(Dispatchers.IO) {
        val dataBuilder = HashMap<String, String>()
        dataBuilder["obj_type"] = dialog.objType.toString()
        dataBuilder["news_id"] = dialog.news.newsId.toString()
        dataBuilder["comment_id"] = dialog.commentId.toString()
        dataBuilder["reply_id"] = dialog.replyId.toString()
        collectAll { deleteComment(dataBuilder) }
    }
    val rsp = result.response
    val throwable = result.error
    dialog.lazyHelper.value.dismissAllowingStateLoss()
    // A thrown error, a missing response, a non-zero code or null data all count as failure.
    // Returning here leaves the stored count and the event untouched and keeps the delete dialog
    // open.
    if (throwable != null || rsp == null || rsp.code != 0 || rsp.data == null) {
        ViewUtils.showToast(StringRes.App_Common_Action_Fail)
        return
    }
    ViewUtils.showToast(StringRes.App_Common_Action_Success)

    // The count changes only if the news row is found by id. For example, a stored count of 5 is
    // lowered to 4 and written back by newsId and type.
    withContext(Dispatchers.IO) {
        (dialog.newsDb.getPreferenceDao().getNewsById(dialog.news.newsId) as News?)?.let { newsItem: News ->
            newsItem.commentCountAdd(-1)
            dialog.newsDb.getPreferenceDao()
                .updateCommentCount(newsItem.newsId, newsItem.type, newsItem.commentCount)
        }
    }

    val event = DelCommentEvent(dialog.news.newsId, dialog.commentId, dialog.replyId)
    val eventViewModel = ViewModelStoreHolder.eventViewModel
    // The event is keyed by the event class name and is skipped when no event view model is held.
    eventViewModel?.postEvent(false, DelCommentEvent::class.java.name, event)
    dialog.dismissAllowingStateLoss()
}
