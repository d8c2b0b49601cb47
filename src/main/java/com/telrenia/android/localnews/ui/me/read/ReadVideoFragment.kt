/*
 * Shows the list of videos the user has already read, fed by the activity-scoped
 * ReadNewsViewModel. Refresh and load-more both ask the view model for the list, and each emission
 * of readVideoNewsList is handed to ReceiveNewsAction. That coroutine builds the adapter items and
 * picks the content, no-network or empty view. The read mode from the arguments decides whether
 * pull-to-refresh works and how the adapter shows rows, and selected rows give up their news ids.
 * Tapping a video opens the read-video detail screen, and inside PostQuoteActivity a chosen item
 * becomes the quoted news.
 */
package com.telrenia.android.localnews.ui.me.read

import android.content.Context
import android.content.Intent
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.base.NewsVideoListFragment
import com.telrenia.android.localnews.ui.post.PostQuoteActivity
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import com.telrenia.android.localnews.ui.video.VideoReadDetailFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dimen.NetworkUtils
import app.read.ReadMode
import app.news.viewmodel.ReadNewsViewModel

class ReadVideoFragment : NewsVideoListFragment() {
    /**
     * Gets every selected id appended each time unVideoReadMarked emits, and is emptied only by
     * setReadMode.
     */
    private val selectedNewsIds = ArrayList<Long>()

    /**
     * Scoped to the host activity, so every fragment there that asks for this type shares one
     * instance.
     */
    val viewModel by activityViewModels<ReadNewsViewModel>()

    /**
     * Refresh and load-more make the same call, with no page argument.
     */
    override fun refresh() {
        viewModel.loadReadVideoNewsList()
    }

    override fun loadMore() {
        viewModel.loadReadVideoNewsList()
    }

    /**
     * Left empty because ReceiveNewsAction shows the empty or no-network view itself.
     */
    override fun onNewsListEmpty() {
    }

    /**
     * The detail activity gets the news id and the class name of the fragment it should host.
     */
    override fun openVideoDetail(news: News) {
        val context: Context = requireActivity()
        val intent = Intent(context, VideoDetailActivity::class.java)
        intent.putExtra("intent_news_id", news.newsId)
        intent.putExtra("intent_detail_fragment", VideoReadDetailFragment::class.java.name)
        context.startActivity(intent)
    }

    /**
     * Only acts when the host is a PostQuoteActivity that is neither finishing nor destroyed;
     * otherwise the choice is dropped.
     */
    override fun selectNewsForQuote(news: News?) {
        activity?.run {
            if (this is PostQuoteActivity && !isFinishing && !isDestroyed) {
                setQuoteNews(news, true)
            }
        }
    }

    override fun observeData() {
        viewModel.unVideoReadMarked.observe(this) {
            selectedNewsIds.addAll(getSelectedNewsIds())
        }
        // Each emission starts a new coroutine in the fragment's lifecycleScope, which is
        // cancelled when the fragment is destroyed.
        viewModel.readVideoNewsList.observe(this) { list ->
            lifecycleScope.launch(block = ReceiveNewsAction(this, list, null))
        }
    }

    /**
     * Works on a copy of the adapter items, and map is used only for its side effect. Example:
     * rows A (selected), B, C (selected) give [A id, C id] in adapter order.
     */
    fun getSelectedNewsIds(): ArrayList<Long> {
        val list = ArrayList<Long>()
        adapter.items.toList().filterIsInstance<NewsModel.CommonNewsItem>().map {
            if (it.select) {
                list.add(it.news.newsId)
            }
        }
        return list
    }

    @set:JvmName("assignReadMode") // its JVM setter would clash with the fun setReadMode below
    var readMode = ReadMode.NORMAL_MODE

    override fun initView() {
        // A missing bundle or key falls back to NORMAL_MODE, but a string that names no ReadMode
        // constant makes valueOf throw.
        readMode = ReadMode.valueOf(arguments?.getString("arg_mode", "NORMAL_MODE") ?: "NORMAL_MODE")
        // Set before super.initView(), so the adapter already has the mode when the base setup
        // runs.
        adapter.readMode = readMode
        super.initView()
        binding?.refreshLayout?.isEnabled = (readMode == ReadMode.NORMAL_MODE)
    }

    /**
     * Clears the selection both in the id list and on every item, then redraws all rows because
     * any select flag may have changed.
     */
    fun setReadMode(readModeEnum: ReadMode) {
        selectedNewsIds.clear()
        adapter.items.toList().filterIsInstance<NewsModel.CommonNewsItem>().map {
            it.select = false
        }
        binding?.refreshLayout?.isEnabled = (readModeEnum == ReadMode.NORMAL_MODE)
        adapter.readMode = readModeEnum
        adapter.notifyDataSetChanged()
    }

    /** The read videos arrived ([list], null as empty): they are shown, or the no-network or empty view. */
    class ReceiveNewsAction(
        private val fragment: ReadVideoFragment,
        private val list: List<*>?,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * Builds the items off the main thread, then updates the views back in the launching
         * context.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            with(fragment) {
                // Elements that are not News are dropped; a null list becomes empty.
                val items = withContext(Dispatchers.IO) {
                    list.orEmpty().filterIsInstance<News>().map { NewsModel.CommonNewsItem(it) }
                }
                // Whether a pull-to-refresh was running is read before the spinner is cleared.
                // Only then does the list jump to the top, so load-more keeps its position.
                val refreshing = binding?.refreshLayout?.isRefreshing ?: false
                binding?.refreshLayout?.isRefreshing = false
                // A null or empty list shows the no-network view when offline, else the empty
                // view, whose action calls refresh().
                if (!list.isNullOrEmpty()) {
                    showContent()
                    adapter.setItems(items)
                    if (refreshing) {
                        // A failed scroll is printed and does not stop the update.
                        try {
                            binding?.recyclerView?.scrollToPosition(0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                    showNoNetwork()
                } else {
                    showEmpty { refresh() }
                }
            }
        }
    }
}
