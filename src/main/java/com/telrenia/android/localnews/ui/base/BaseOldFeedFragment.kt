package com.telrenia.android.localnews.ui.base

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.cardnews.EventCallback
import app.dimen.Analytics
import app.dispatch4.ActionDispatcher
import app.dispatch4.ActionDispatcher2
import app.dispatch4.CallbackDispatcher
import app.dispatch4.EventHandler
import app.dispatch4.SwitchActionCallback
import app.dispatch4.UiEventHandler
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.feed.BackTopScrollListener
import app.feed.NewsDiffCallback.Companion.newsOf
import app.feed.NewsFeedAdapter
import app.notice.EventDispatcher
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.BaseBindingFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Base of the feed pages of the home pager (For You, Local, Follow, a category, a topic,
 * earthquakes): the page's feed adapter and the list's scroll listener, which asks for the next
 * page ([loadMore]) once the list nears its end and [canLoadMore] allows it.
 */
abstract class BaseOldFeedFragment<T : ViewBinding> : BaseBindingFragment<T>() {

    /** The feed's adapter; the page creates it in initView. */
    var adapter: NewsFeedAdapter? = null

    /** The list's load-more and back-to-top listener; the page creates it in initView. */
    var scrollListener: BackTopScrollListener? = null

    /** Loads the next page of the feed. */
    open fun loadMore() {}

    /** Each time the page shows, its native ad row asks for an ad again (the "resumeNative" rebind). */
    override fun onResume() {
        super.onResume()
        adapter?.resumeNativeAds(false)
    }

    /**
     * Tracks the scrolling of the page's list under [name]: the first drag of the list in each view
     * of the page is reported once.
     */
    fun trackPage(list: RecyclerView, name: String) {
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var reported = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (!reported && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    reported = true
                    Analytics.logEvent("Feed_Scroll", "From", name)
                }
            }
        })
    }

    /**
     * The feed events every feed page follows while it exists: each is handled by the page's
     * merged event lambda of that kind, which runs the job below in the view's lifecycle scope.
     */
    override fun initObserver() {
        val events = ViewModelStoreHolder.eventViewModel ?: return
        val state = Lifecycle.State.CREATED
        val main = Dispatchers.Main.immediate
        events.observeEvent(this, NoInterestedEvent::class.java.name, state, main, false, ActionDispatcher(this, 16))
        events.observeEvent(this, LikeShareEvent::class.java.name, state, main, false, EventDispatcher(this, 12))
        events.observeEvent(this, AddReplyEvent::class.java.name, state, main, false, UiEventHandler<Any?>(this, 16))
        events.observeEvent(this, DelCommentEvent::class.java.name, state, main, false, SwitchActionCallback(this, 17))
        events.observeEvent(this, DelUserContentEvent::class.java.name, state, main, false, ActionDispatcher2(this, 18))
        events.observeEvent(this, BlockMediaEvent::class.java.name, state, main, false, CallbackDispatcher(this, 11))
        events.observeEvent(this, BlockUserEvent::class.java.name, state, main, false, EventHandler(this, 12))
        events.observeEvent(this, AddCommentEvent::class.java.name, state, main, false, EventCallback(this, 17))
    }

    /** A comment was added to a news item: its rows take the comment count the event carries. */
    suspend fun newsBlockLambda(event: AddCommentEvent) {
        adapter?.updateNews(event.newsId) { it.commentCount = event.commentCount }
    }

    /** A deleted post or article leaves the list. */
    suspend fun delUserContent(event: DelUserContentEvent) {
        adapter?.submitWithout { it.newsId == event.newsId }
    }

    /** Everything from a blocked media leaves the list. */
    suspend fun removeBlockedMedia(event: BlockMediaEvent) {
        adapter?.submitWithout { it.mediaId == event.mediaId }
    }

    /** A blocked user's posts and discussions leave the list. */
    suspend fun removeBlockedUserContent(event: BlockUserEvent) {
        adapter?.submitWithout { it.isPostedBy(event.userId) }
    }

    /** The user is not interested in a news item any more: it leaves the list. */
    class NoInterestedContinuation(
        private val fragment: BaseOldFeedFragment<*>,
        private val event: NoInterestedEvent,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            fragment.adapter?.submitWithout { it.newsId == event.newsId }
        }
    }

    /** A news item was liked or shared elsewhere: its rows take the new counts. */
    class LikeEventCoroutine(
        private val fragment: BaseOldFeedFragment<*>,
        private val event: LikeShareEvent,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val changed = event.news
            fragment.adapter?.updateNews(changed.newsId) {
                it.likeCount = changed.likeCount
                it.shareCount = changed.shareCount
                it.isLiked = changed.isLiked
            }
        }
    }

    /** A reply was added to a comment of a news item: its rows count one comment more. */
    class AddReplyCoroutine(
        private val fragment: BaseOldFeedFragment<*>,
        private val event: AddReplyEvent,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            fragment.adapter?.updateNews(event.replyInfo.newsId) { it.commentCountAdd(1) }
        }
    }

    /**
     * A comment of a news item was deleted: its rows take the count the event carries, or count
     * one less when it carries none.
     */
    class DelCommentCoroutine(
        private val fragment: BaseOldFeedFragment<*>,
        private val event: DelCommentEvent,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            fragment.adapter?.updateNews(event.newsId) {
                if (event.commentCount > 0) it.commentCount = event.commentCount else it.commentCountAdd(-1)
            }
        }
    }
}

/** The feed's list without the items [drop] picks; items without a news are kept. */
internal fun NewsFeedAdapter.submitWithout(drop: (News) -> Boolean) {
    submitList(currentList.filter { item -> newsOf(item)?.let(drop) != true })
}

/** Redraws the rows showing the news [newsId] after [change] updated it. */
internal fun NewsFeedAdapter.updateNews(newsId: Long, change: (News) -> Unit) {
    currentList.forEachIndexed { index, item ->
        val news = newsOf(item)
        if (news != null && news.newsId == newsId) {
            change(news)
            notifyItemChanged(index)
        }
    }
}

/** Whether the item is a post or an election discussion of the user [userId]. */
internal fun News.isPostedBy(userId: Long): Boolean {
    val authorId = realPostContent?.userId ?: realElectionContent?.userId
    return authorId != null && authorId == userId
}
