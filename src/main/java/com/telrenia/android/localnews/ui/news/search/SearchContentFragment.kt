/*
 * Shows search results for a keyword in a pull-to-refresh list and keeps the rows in step with
 * events posted on the shared event view model. The activity-scoped SearchViewModel runs each
 * search: onResume starts the first one, a pull or refresh() repeats it with the keyword field,
 * and each newsList emission goes through handleList into the NewsAdapter. Event handlers rebuild
 * the adapter's current list, either copying matching rows with new counts or leaving out rows
 * whose news id or author matches the event, and then submit the result. needRefresh links a load
 * that ended with no rows to the next network-available event, which searches again.
 */
package com.telrenia.android.localnews.ui.news.search

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.BaseBindingFragment
import app.binding.ElectionBinding
import app.decoration.CityItemDecoration
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.feed.BackTopScrollListener
import app.feed.NewsAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch
import app.dimen.ViewUtils
import app.newsui.NewsItemActionHandler
import app.dispatch4.ActionHandler
import app.newsui.SearchViewModel
import app.font.EmptyView
import app.font.NoNetworkView

/**
 * binding is nullable here, so every view access goes through binding?. and does nothing while it
 * is null.
 */
class SearchContentFragment : BaseBindingFragment<ElectionBinding>() {

    /**
     * Null until initView runs. The adapter's currentList is the only copy of the shown rows:
     * every event handler reads it, builds a new list and submits that, rather than changing a row
     * in place.
     */
    var adapter: NewsAdapter? = null
    var emptyView: EmptyView? = null
    var noNetworkView: NoNetworkView? = null

    /** Set when a load failed offline: the network's return then refreshes. */
    var needRefresh = false
    /**
     * Lets onResume start a search only the first time; later resumes keep the rows already shown.
     */
    private var hasLoaded = false
    /**
     * Passed as the first argument of the scroll listener built in itemDecorationLazy.
     */
    private val searchType = "searchPost"
    val viewModel: SearchViewModel by activityViewModels()
    var keyword = ""
    private val eventCallback = { _: NewsModel -> }
    /**
     * lazy builds the listener on first read of value in initView, and every later read returns
     * that same instance.
     */
    private val itemDecorationLazy = lazy { BackTopScrollListener(searchType, {}, null) }

    override fun createBinding() = ElectionBinding.inflate(layoutInflater)

    override fun initView() {
        // Built before the binding block below, because the RecyclerView is given this instance.
        // The first lambda ignores all three of its arguments.
        adapter = NewsAdapter(requireContext(), { _, _, _ -> }, NewsItemActionHandler(this, 0))

        binding?.apply {
            refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(
                    requireContext(), R.color.c5
                )
            )
            // The spinner shows from the start and is turned off by the first newsList or
            // loadStatus emission.
            refreshLayout.isRefreshing = true

            // Searches with whatever keyword holds at the moment of the pull.
            refreshLayout.setOnRefreshListener {
                viewModel.search(keyword)
            }

            recyclerView.run {
                animation = null
                // Inside run, a bare adapter would mean RecyclerView.adapter, so the fragment's
                // field needs the qualified this.
                adapter = this@SearchContentFragment.adapter
                addOnScrollListener(itemDecorationLazy.value)
                // toInt drops the fraction of what dpToPx returns, so a result of 1.5 becomes a 1
                // px line.
                addItemDecoration(
                    CityItemDecoration(
                        context, ViewUtils.dpToPx(0.5f).toInt(), ContextCompat.getColor(
                            requireContext(), R.color.c4
                        )
                    ).apply {
                        horizontalSpacing = ViewUtils.dpToPx(16f).toInt()
                        verticalSpacing = ViewUtils.dpToPx(16f).toInt()
                    })
            }
        }
    }

    override fun initListener() {
        // The safe call means that if eventViewModel is null, no handler is registered, and the
        // rows then ignore every event.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, NetworkChangeEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { event: NetworkChangeEvent ->
            if (needRefresh && event.isAvailable) {
                // Cleared before refresh, so a second network-available event searches again only
                // if the new load also sets the flag.
                needRefresh = false
                refresh()
            }
        }

        // A new keyword searches again.
        viewModel.keyword.observe(this) { ActionHandler(this, 12)(it) }
        viewModel.newsList.observe(this) {
            // handleList also stops the spinner and sets needRefresh from the new list.
            handleList(it)
        }
        viewModel.loadStatus.observe(this) {
            // The status value itself is not read: any emission stops the spinner, and needRefresh
            // turns on if no rows are shown, or if the adapter is null. It is never cleared here,
            // so a flag that is already set stays set.
            if (adapter?.currentList.isNullOrEmpty()) needRefresh = true
            binding?.refreshLayout?.isRefreshing = false
        }

        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, LikeShareEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { event: LikeShareEvent ->
            adapter?.let {
                // currentList is read-only, so the rows are copied into a mutable list. Assigning
                // by index while iterating only replaces elements and does not change the size.
                val data = it.currentList.toMutableList()
                // Every row with the event's news id is updated, not just the first. Rows of any
                // other type stay as they are.
                data.forEachIndexed { index, viewData ->
                    when (viewData) {
                        is NewsModel.CommonNewsItem -> {
                            val news = viewData.news
                            if (news.newsId == event.news.newsId) {
                                // The counters come from the event's news, and copy keeps every
                                // other field of the news.
                                data[index] = viewData.copy(
                                    news = news.copy(
                                        likeCount = event.news.likeCount,
                                        isLiked = event.news.isLiked,
                                        commentCount = event.news.commentCount,
                                        shareCount = event.news.shareCount
                                    )
                                )
                            }
                        }
                        is NewsModel.NorPostItem -> {
                            val news = viewData.news
                            if (news.newsId == event.news.newsId) {
                                data[index] = viewData.copy(
                                    news = news.copy(
                                        likeCount = event.news.likeCount,
                                        isLiked = event.news.isLiked,
                                        commentCount = event.news.commentCount,
                                        shareCount = event.news.shareCount
                                    )
                                )
                            }
                        }
                        is NewsModel.ElectionDiscussItem -> {
                            val news = viewData.news
                            if (news.newsId == event.news.newsId) {
                                data[index] = viewData.copy(
                                    news = news.copy(
                                        likeCount = event.news.likeCount,
                                        isLiked = event.news.isLiked,
                                        commentCount = event.news.commentCount,
                                        shareCount = event.news.shareCount
                                    )
                                )
                            }
                        }
                        else -> {}
                    }
                }
                // The copied rows are new objects, so the adapter's diff sees them as changed and
                // redraws them.
                adapter?.submitList(data)
            }
        }

        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, AddCommentEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { event: AddCommentEvent -> updateCommentCount(event) }

        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, DelCommentEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { event: DelCommentEvent ->
            adapter?.let {
                // Only the comment count is taken from the event. For example, a row with
                // likeCount 5 and commentCount 3, given an event count of 2, keeps 5 likes and
                // shows 2 comments.
                val data = it.currentList.toMutableList()
                data.forEachIndexed { index, viewData ->
                    when (viewData) {
                        is NewsModel.CommonNewsItem -> {
                            val news = viewData.news
                            if (news.newsId == event.newsId) {
                                data[index] = viewData.copy(
                                    news = news.copy(
                                        commentCount = event.commentCount
                                    )
                                )
                            }
                        }
                        is NewsModel.NorPostItem -> {
                            val news = viewData.news
                            if (news.newsId == event.newsId) {
                                data[index] = viewData.copy(
                                    news = news.copy(
                                        commentCount = event.commentCount
                                    )
                                )
                            }
                        }
                        is NewsModel.ElectionDiscussItem -> {
                            val news = viewData.news
                            if (news.newsId == event.newsId) {
                                data[index] = viewData.copy(
                                    news = news.copy(
                                        commentCount = event.commentCount
                                    )
                                )
                            }
                        }
                        else -> {}
                    }
                }
                adapter?.submitList(data)
            }
        }

        // Drop the news the user is no longer interested in
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, NoInterestedEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { event: NoInterestedEvent -> lifecycleScope.launch { removeNoInterestedNews(event) } }

        // Drop the posts written by the blocked user
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, BlockUserEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { event: BlockUserEvent -> lifecycleScope.launch { removeBlockedUserContent(event) } }

        // Drop the deleted user content
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, DelUserContentEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { event: DelUserContentEvent ->
            lifecycleScope.launch {
                // Launched because the surrounding handlers use lifecycleScope. The coroutine is
                // cancelled with the fragment's lifecycle.
                val newItems = ArrayList<NewsModel>()
                // mapIndexed is used only for its side effect of filling newItems. Its result and
                // the index are discarded.
                adapter?.currentList?.mapIndexed { _, item ->
                    when (item) {
                        is NewsModel.CommonNewsItem -> {
                            // For example, with rows whose ids are A, B and A and an event id of
                            // A, only B stays. Rows whose type has no news field are always kept.
                            if (event.newsId != item.news.newsId) newItems.add(item) else Unit
                        }

                        is NewsModel.ElectionDiscussItem -> {
                            if (event.newsId != item.news.newsId) newItems.add(item) else Unit
                        }

                        is NewsModel.NorPostItem -> {
                            if (event.newsId != item.news.newsId) newItems.add(item) else Unit
                        }

                        else -> {
                            newItems.add(item)
                        }
                    }
                }
                // If the adapter is null, no list is submitted. An empty current list submits an
                // empty list.
                adapter?.submitList(newItems)
            }
        }

        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, DelUserContentEvent::class.java.name, Lifecycle.State.CREATED,
            Dispatchers.Main.immediate, false
        ) { event: DelUserContentEvent ->
            lifecycleScope.launch {
                val newItems = ArrayList<NewsModel>()
                adapter?.currentList?.mapIndexed { _, item ->
                    when (item) {
                        is NewsModel.CommonNewsItem -> {
                            if (event.newsId != item.news.newsId) newItems.add(item) else Unit
                        }

                        is NewsModel.ElectionDiscussItem -> {
                            if (event.newsId != item.news.newsId) newItems.add(item) else Unit
                        }

                        is NewsModel.NorPostItem -> {
                            if (event.newsId != item.news.newsId) newItems.add(item) else Unit
                        }

                        else -> {
                            newItems.add(item)
                        }
                    }
                }
                adapter?.submitList(newItems)
            }
        }
    }

    /**
     * Also called by the network handler once needRefresh is set. It reuses the current keyword.
     */
    override fun refresh() {
        viewModel.search(keyword)
    }

    override fun onResume() {
        super.onResume()
        // hasLoaded is set only after the search has been asked for. A fragment that is never
        // resumed therefore never searches on its own.
        if (!hasLoaded) {
            viewModel.search(keyword)
            hasLoaded = true
        }
    }

    private fun handleList(data: List<NewsModel>) {
        binding?.refreshLayout?.isRefreshing = false
        // A non-empty list clears the flag. An empty one, whether the result of a failed load or
        // of a search with no hits, leaves the next network-available event free to search again.
        needRefresh = data.isEmpty()
        adapter?.submitList(data)
    }

    /** A comment was added to a news item: its rows take the event's comment count. */
    fun updateCommentCount(event: AddCommentEvent) {
        // Same update as the DelCommentEvent handler, but for an added comment: only commentCount
        // changes, on every row whose news id matches.
        adapter?.let {
            val data = it.currentList.toMutableList()
            data.forEachIndexed { index, viewData ->
                when (viewData) {
                    is NewsModel.CommonNewsItem -> {
                        val news = viewData.news
                        // A row whose id does not match stays the same object, so the diff leaves
                        // it alone.
                        if (news.newsId == event.newsId) {
                            data[index] = viewData.copy(
                                news = news.copy(
                                    commentCount = event.commentCount
                                )
                            )
                        }
                    }
                    is NewsModel.NorPostItem -> {
                        val news = viewData.news
                        if (news.newsId == event.newsId) {
                            data[index] = viewData.copy(
                                news = news.copy(
                                    commentCount = event.commentCount
                                )
                            )
                        }
                    }
                    is NewsModel.ElectionDiscussItem -> {
                        val news = viewData.news
                        if (news.newsId == event.newsId) {
                            data[index] = viewData.copy(
                                news = news.copy(
                                    commentCount = event.commentCount
                                )
                            )
                        }
                    }
                    else -> {}
                }
            }
            adapter?.submitList(data)
        }
    }

    /** The user is not interested in a news item any more: it leaves the results. */
    suspend fun removeNoInterestedNews(event: NoInterestedEvent) {
        val newItems = ArrayList<NewsModel>()
        // Nothing here suspends. The function is called through lifecycleScope.launch from the
        // NoInterestedEvent handler.
        adapter?.currentList?.mapIndexed { _, item ->
            when (item) {
                is NewsModel.CommonNewsItem -> {
                    // Rows of the three news types are kept only while their newsId differs from
                    // the event's.
                    if (event.newsId != item.news.newsId) newItems.add(item) else Unit
                }

                is NewsModel.ElectionDiscussItem -> {
                    if (event.newsId != item.news.newsId) newItems.add(item) else Unit
                }

                is NewsModel.NorPostItem -> {
                    if (event.newsId != item.news.newsId) newItems.add(item) else Unit
                }

                else -> {
                    // Rows with no news id are never removed by this event.
                    newItems.add(item)
                }
            }
        }
        adapter?.submitList(newItems)
    }

    /** A blocked user's posts leave the search results. */
    suspend fun removeBlockedUserContent(event: BlockUserEvent) {
        val newItems = ArrayList<NewsModel>()
        adapter?.currentList?.mapIndexed { _, item ->
            when (item) {
                is NewsModel.NorPostItem -> {
                    // Only NorPostItem rows are checked for the author. CommonNewsItem and
                    // ElectionDiscussItem rows stay, whoever wrote them.
                    val userInfo = item.news.realPostContent
                    // A row with null realPostContent cannot be matched and is kept. For example,
                    // with a blocked user id of U, a post by U is dropped while a post by V stays.
                    if (userInfo != null && event.userId == userInfo.userId) {
                        Unit
                    } else {
                        newItems.add(item)
                    }
                }

                else -> {
                    // Every row of another type is kept unchanged.
                    newItems.add(item)
                }
            }
        }
        adapter?.submitList(newItems)
    }

    /** A deleted post, discussion or article leaves the search results (a DelUserContentEvent's job). */
    class DelUserContentFilter(
        private val fragment: SearchContentFragment,
        private val event: DelUserContentEvent,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val adapter = fragment.adapter ?: return
            adapter.submitList(adapter.currentList.filterNot { item ->
                val news = when (item) {
                    is NewsModel.CommonNewsItem -> item.news
                    is NewsModel.ElectionDiscussItem -> item.news
                    is NewsModel.NorPostItem -> item.news
                    else -> null
                }
                news?.newsId == event.newsId
            })
        }
    }
}
