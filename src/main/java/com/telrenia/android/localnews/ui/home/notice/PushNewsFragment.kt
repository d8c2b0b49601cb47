/*
 * Shows stored push-notification news as a swipe-refreshable list. A load reads push records from
 * the local database on IO, merges read flags, drops blocked news, then on the main thread toggles
 * the empty view, marks where the previously newest item sits, optionally prepends an offline
 * notice and replaces the adapter's items. The loading flag keeps loads from overlapping, and
 * pendingRefreshId holds a scroll target until a load finishes. Swipes and two bus events trigger
 * reloads, while onResume and the permission helper's callback strip the offline notice.
 */
package com.telrenia.android.localnews.ui.home.notice

import app.feed.FeedItem
import app.feed.PushHistoryAdapter
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.NoticeBadgeRefreshEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.tencent.mmkv.MMKV
import app.binding.EmptyViewBinding
import databinding.FragmentPushNewsBinding
import app.decoration.CityItemDecoration
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.notice2.FragmentLauncherFactory
import app.notice2.NoticePermissionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dimen.Analytics
import app.dimen.BlockUserHelper
import app.dimen.CoroutineErrorHandler
import app.dimen.NetworkUtils

class PushNewsFragment : BaseBindingFragment<FragmentPushNewsBinding>() {

    /**
     * The database is opened on the first read of value, which must happen while the fragment is
     * attached because requireContext throws otherwise.
     */
    val newsDbLazy = lazy { NewsDb.getInstance(requireContext()) }
    /**
     * The newsId to scroll to after the next completed load; only positive values trigger a
     * scroll, and it is reset to 0 once used.
     */
    private var pendingRefreshId = 0L

    var adapter: PushHistoryAdapter? = null

    // The empty view lives in a ViewStub and is only inflated when first needed
    private val emptyViewLazy = lazy { binding?.empty?.let { EmptyViewBinding.bind(it.inflate()) } }
    var pageSwitcher: NoticePermissionHelper? = null

    /**
     * Set for the whole load and cleared either at the end of the main-thread block or in
     * invokeOnCompletion when the coroutine ends with a cause.
     */
    private var loading = false

    override fun createBinding(): FragmentPushNewsBinding =
        FragmentPushNewsBinding.inflate(layoutInflater)

    override fun onLazyLoad() {
    }

    override fun initView() {
        val ctx = requireContext()
        childFragmentManager
        // The callback strips the offline notice rows, the same as onResume does when online.
        pageSwitcher = NoticePermissionHelper(
            ctx,
            { removeLoadingPlaceholder() },
            "PageSwitch",
            FragmentLauncherFactory(this)
        )
        adapter = PushHistoryAdapter(
            app.notice.NoticeClickCallback(this, 0),
            { view, item, _ -> if (item is News && view is android.widget.ImageView) app.dimen.ViewUtils.loadCacheImage(view, lifecycleScope, item) }
        )
        binding?.apply {
            val dividerContext = requireContext()
            list.addItemDecoration(CityItemDecoration(
                dividerContext,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1f,
                    dividerContext.resources.displayMetrics
                ).toInt(),
                ContextCompat.getColor(requireContext(), R.color.c3)
            ).apply {
                dividerColor = ContextCompat.getColor(requireContext(), R.color.c1)
                // Dividers are drawn only under PushNews rows, so the marker and notice rows get
                // none.
                dividerPredicate = { position: Int -> adapter?.items?.getOrNull(position) is FeedItem.PushNews }
            })

            list.adapter = adapter

            context?.let {
                swipeRefresh.setColorSchemeColors(ContextCompat.getColor(it, R.color.c5))
            }
            // Shows the spinner before the first load; every load path clears it again.
            swipeRefresh.isRefreshing = true

            loadPushNews(-1L)

            swipeRefresh.setOnRefreshListener {
                refreshNews()
            }
        }

        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            RefreshUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // Skips the reload while any other fragment of the parent manager is visible.
            parentFragmentManager.fragments.firstOrNull { it.isVisible && it != this }?.let {
                return@observeEvent Unit
            }
            loadPushNews(-1L)
        }

        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            NoticeBadgeRefreshEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            refreshNews()
        }
    }

    fun loadPushNews(pendingRefreshNewsId: Long) {
        // -1 means no target. Any other value is stored even when the load below is skipped, so an
        // in-flight load picks it up when it finishes.
        if (pendingRefreshNewsId != -1L) {
            pendingRefreshId = pendingRefreshNewsId
        }

        if (loading) return
        loading = true
        lifecycleScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            // Records with an empty title or empty content are dropped before anything else.
            val records = newsDbLazy.value.getPreferenceDao().getPushNewsRecords("resident_push")
                .filter { it.title.isNotEmpty() && it.content.isNotEmpty() }

            // Read flags come from stored news rows with matching ids; a record with no row gets
            // isRead 0.
            val readNews = newsDbLazy.value.getPreferenceDao().getNewsByIds(ArrayList(records.map { it.newsId })) as List<News>

            val models = records
                .map { record ->
                    News().apply {
                        newsId = record.newsId
                        title = record.title
                        content = record.content
                        orgImgUrl = record.imgUrl
                        imgUrl = record.imgUrl
                        isRead = readNews.find { it.newsId == newsId }?.isRead ?: 0
                        mediaName = record.mediaName
                        commentCount = record.commentCount
                        /**
                         * Both counts share one try, so if readCount fails to parse (say "1.2k"),
                         * likeCount is not parsed and both keep the News defaults.
                         */
                        try {
                            readCount = if (record.readCount.isEmpty()) 0 else record.readCount.toInt()
                            likeCount = if (record.likeCount.isEmpty()) 0 else record.likeCount.toInt()
                        } catch (e: Throwable) {
                        }
                        /**
                         * This parse is outside the try; if it throws, the coroutine ends and
                         * invokeOnCompletion resets the flag and spinner.
                         */
                        objType = record.objType.toInt()
                        userContentJson = record.userContentJson
                        electionContentJson = record.electionContentJson
                    }
                }
                .filter { !BlockUserHelper.isNewsBlocked(it) }

            withContext(Dispatchers.Main + CoroutineErrorHandler) {
                // The previous newest id is read before it is overwritten below; it is 0 when
                // reading fails.
                val lastReadNewsId = try {
                    MMKV.defaultMMKV().decodeLong("key_last_read_news_id")
                } catch (e: Exception) {
                    e.toString()
                    0L
                }
                val isOffline =
                    context?.let { !NetworkUtils.isNetworkAvailable(it) } ?: false
                if (models.isEmpty()) {
                    // With no news the list stays visible only when offline, so the offline notice
                    // row prepended later can still be seen.
                    binding?.list?.isVisible = isOffline
                    emptyViewLazy.value?.root?.isVisible = true
                } else {
                    // The first item's id is saved as the newest for the next load, so the marker
                    // shows next time only if newer items arrive above it.
                    val latestNewsId = models[0].newsId
                    try {
                        MMKV.defaultMMKV().encode("key_last_read_news_id", latestNewsId)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    binding?.list?.isVisible = true
                    emptyViewLazy.value?.root?.isGone = true
                }

                // A "latest record" marker goes before the last read news unless it is the first item
                val newsList = ArrayList<FeedItem>().apply {
                    models.forEach {
                        // Example: ids 9, 8, 7 with a saved 8 give PushNews 9, LatestRecord,
                        // PushNews 8, PushNews 7; a saved 9 adds no marker.
                        if (it.newsId == lastReadNewsId) {
                            if (isEmpty()) {
                                add(FeedItem.PushNews(it))
                            } else {
                                add(FeedItem.LatestRecord())
                                add(FeedItem.PushNews(it))
                            }
                        } else {
                            add(FeedItem.PushNews(it))
                        }
                    }
                }
                if (isOffline) {
                    // The notice goes at index 0, ahead of any marker.
                    newsList.add(0, FeedItem.RecommendNewsNotice())
                }

                adapter?.apply {
                    items.clear()
                    items.addAll(newsList)
                    notifyDataSetChanged()
                }

                binding?.swipeRefresh?.isRefreshing = false

                // Runs after the adapter holds the new items, so the index lookup sees the fresh
                // list.
                if (pendingRefreshId > 0) {
                    scrollToNewsId(pendingRefreshId)
                    pendingRefreshId = 0L
                }

                // Cleared only after the adapter update, so a new load cannot interleave with this
                // one.
                loading = false
            }
        }.invokeOnCompletion { cause ->
            if (cause != null) {
                // A non-null cause means the coroutine failed or was cancelled, so the flag and
                // spinner are reset on the main thread.
                lifecycleScope.launch(Dispatchers.Main) {
                    loading = false
                    binding?.swipeRefresh?.isRefreshing = false
                }
            }
        }
    }

    fun refreshNews() {
        // With no binding nothing is loaded and the spinner is not touched.
        binding?.apply {
            swipeRefresh.isRefreshing = true
            loadPushNews(-1L)
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.logEvent("Home_Notice_PushNews_Show")
        val ctx = context
        // When offline, the notice rows are kept and all rows are rebound; otherwise the notice
        // rows are removed.
        if (ctx != null && !NetworkUtils.isNetworkAvailable(ctx)) {
            adapter?.notifyDataSetChanged()
            return
        }
        removeLoadingPlaceholder()
    }

    fun removeLoadingPlaceholder() {
        // Returns at once when the fragment is not attached.
        if (!isAdded) return

        adapter?.apply {
            if (items.size > 0) {
                val oldItems = items.toMutableList()
                val newItems = oldItems.filterNot { it is FeedItem.RecommendNewsNotice }
                // Notifies only when at least one notice row was actually removed.
                if (oldItems.size != newItems.size) {
                    val replacement = ArrayList(newItems)
                    items.clear()
                    items.addAll(replacement)
                    notifyDataSetChanged()
                }
            }
        }
    }

    /** The list position of the pushed news [newsId] (-1 when it is not listed). */
    fun findNewsById(newsId: Long): Int =
        adapter?.items?.indexOfFirst { (it as? FeedItem.PushNews)?.news?.newsId == newsId } ?: -1

    suspend fun scrollToNewsId(newsId: Long) {
        // The lookup and the scroll both run on the main thread, where the adapter's items are
        // changed; an index of -1 means no scroll.
        val index = withContext(Dispatchers.Main) {
            adapter?.items?.indexOfFirst { (it as? FeedItem.PushNews)?.news?.newsId == newsId } ?: -1
        }
        if (index != -1) {
            withContext(Dispatchers.Main) {
                binding?.list?.scrollToPosition(index)
            }
        }
    }
}
