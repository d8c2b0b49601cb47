package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.HiddenCommentEvent
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.telrenia.android.localnews.ui.base.updateNews
import kotlinx.coroutines.CoroutineScope

/**
 * A comment or reply was deleted (DelCommentEvent). A news list shows the news with its new comment count (the
 * event's, else one less); the replies page of that comment drops it as a hidden one is dropped: the page closes when
 * the comment itself went, else the reply leaves the list and stays out of later pages.
 */
class DelCommentCoroutine private constructor(
    private val event: DelCommentEvent,
    private val list: NewsListFragment?,
    private val replies: RepliesListActivity?,
) : suspend (CoroutineScope) -> Unit {

    constructor(event: DelCommentEvent, fragment: NewsListFragment) : this(event, fragment, null)

    constructor(event: DelCommentEvent, activity: RepliesListActivity) : this(event, null, activity)

    override suspend fun invoke(scope: CoroutineScope) {
        list?.adapter?.updateNews(event.newsId) {
            if (event.commentCount > 0) it.commentCount = event.commentCount else it.commentCountAdd(-1)
        }
        val activity = replies ?: return
        val hidden = HiddenCommentEvent(event.newsId, event.commentId, event.replyId)
        RepliesListActivity.HiddenCommentCoroutine(hidden, activity, null).invoke(scope)
    }
}
