package com.telrenia.android.localnews.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchVideoBinding
import app.dimen.NetworkUtils
import app.dimen.click
import app.dispatch4.ActionDispatcher
import app.dispatch4.CallbackDispatcher
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.font.EmptyView
import app.font.NoNetworkView
import app.home.adapter.ActionClickListener
import app.read.ReadMode
import app.res2.DrawableIds
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.BaseBindingFragment
import kotlinx.coroutines.Dispatchers

/**
 * Base of the video grids (favourite, read and pushed videos, search results, a media's videos):
 * a pull-to-refresh grid of [VideoListAdapter] rows in a [SearchVideoBinding]. The first page
 * loads when the page is first shown ([loadData]); pulling calls [refresh], reaching the end
 * [loadMore], the retry button [reload]; a tap opens the video ([openVideoDetail]) or, in
 * [ReadMode.SINGLE_MODE], picks it for a quote ([selectNewsForQuote]). An empty list shows the
 * empty view, no network the no-network view, which retries once the network is back.
 */
abstract class NewsVideoListFragment : BaseBindingFragment<SearchVideoBinding>() {

    /** The grid's adapter; a page may set its own in initView before calling super. */
    var adapter: VideoListAdapter = VideoListAdapter()

    /** The no-network or empty view shown over the grid, null until first needed. */
    var errorView: View? = null

    /** Set when the retry button opened the wireless settings: coming back reloads. */
    var openedNetworkSettings = false

    /** Set while the no-network view shows: the next network-available event reloads. */
    var pendingRefresh = false

    override fun createBinding(): SearchVideoBinding = SearchVideoBinding.inflate(layoutInflater)

    /** Loads the first page. */
    open fun loadData() {}

    /** Loads the next page. */
    open fun loadMore() {}

    /** Loads again after an error; by default the first page. */
    open fun reload() {
        loadData()
    }

    /** Follows the page's view model(s). */
    open fun observeData() {}

    open fun openVideoDetail(news: News) {}

    open fun selectNewsForQuote(news: News?) {}

    /** Called when a load brought no videos, before the empty or no-network view shows. */
    open fun onNewsListEmpty() {}

    /** Pulling the list reloads its first page. */
    override fun refresh() {
        loadData()
    }

    override fun isRefreshing(): Boolean = binding?.refreshLayout?.isRefreshing ?: false

    override fun initView() {
        val viewBinding = binding ?: return
        viewBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        viewBinding.recyclerView.adapter = adapter
        viewBinding.refreshLayout.setOnRefreshListener { refresh() }
        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore()
                }
            }
        })
    }

    /** A blocked media's videos leave the grid; a network that is back reloads a failed load. */
    override fun initObserver() {
        val events = ViewModelStoreHolder.eventViewModel
        if (events != null) {
            val state = Lifecycle.State.CREATED
            val main = Dispatchers.Main.immediate
            events.observeEvent(this, BlockMediaEvent::class.java.name, state, main, false, CallbackDispatcher(this, 12))
            events.observeEvent(this, NetworkChangeEvent::class.java.name, state, main, false, ActionDispatcher(this, 17))
        }
        observeData()
    }

    override fun onLazyLoad() {
        binding?.refreshLayout?.isRefreshing = true
        loadData()
    }

    override fun onResume() {
        super.onResume()
        if (openedNetworkSettings) {
            openedNetworkSettings = false
            errorView?.visibility = View.GONE
            reload()
        }
    }

    /**
     * Shows a loaded first page: the videos, scrolled to the top after a pull; or, when there are
     * none, the no-network view without a network and the empty view with one.
     */
    fun onNewsLoaded(list: List<NewsModel>?) {
        val viewBinding = binding
        val wasRefreshing = viewBinding?.refreshLayout?.isRefreshing ?: false
        viewBinding?.refreshLayout?.isRefreshing = false
        if (!list.isNullOrEmpty()) {
            showContent()
            adapter.setItems(list)
            if (wasRefreshing) {
                viewBinding?.recyclerView?.scrollToPosition(0)
            }
        } else {
            onNewsListEmpty()
            if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                showNoNetwork()
            } else {
                showEmpty(null)
            }
        }
    }

    /** Hides the empty or no-network view and shows the grid. */
    fun showContent() {
        errorView?.visibility = View.GONE
        binding?.recyclerView?.visibility = View.VISIBLE
    }

    /** Shows the empty view, which [setUp] may fill in; by default "no data". */
    fun showEmpty(setUp: ((EmptyView) -> Any?)?) {
        val viewBinding = binding ?: return
        val emptyView = EmptyView(requireContext())
        emptyView.showEmptyMessage(R.string.App_NoData, DrawableIds.no_video, 0)
        setUp?.invoke(emptyView)
        hideList(viewBinding)
        emptyView.attachTo(viewBinding.root)
        errorView = emptyView
    }

    /** Shows the no-network view; its button retries, or opens the network settings when offline. */
    fun showNoNetwork() {
        val viewBinding = binding ?: return
        pendingRefresh = true
        val noNetworkView = NoNetworkView(requireContext())
        noNetworkView.bindRetry(ActionClickListener(this, 1))
        hideList(viewBinding)
        noNetworkView.attachTo(viewBinding.root)
        errorView = noNetworkView
    }

    /** Drops the view shown before and hides the grid under the one about to show. */
    private fun hideList(viewBinding: SearchVideoBinding) {
        errorView?.let { (it.parent as ViewGroup?)?.removeView(it) }
        viewBinding.recyclerView.visibility = View.GONE
    }

    /** The videos that the page's view model holds, for a page whose grid shows them from there. */
    open val shownVideos: List<News>? get() = null

    /** Redraws every row (a change the view model made to the shown news): the model's videos where the page has them, the empty view when it has none. */
    fun refreshList() {
        shownVideos?.let { videos -> onNewsLoaded(videos.map { NewsModel.CommonNewsItem(it) }) } ?: adapter.notifyDataSetChanged()
    }

    /** A news item removed elsewhere leaves the grid. */
    fun removeNews(news: News?) {
        if (news == null) return
        adapter.setItems(adapter.items.filter { newsOf(it)?.newsId != news.newsId })
    }

    /** Everything from a blocked media leaves the grid. */
    suspend fun removeBlockedMedia(event: BlockMediaEvent) {
        adapter.setItems(adapter.items.filter { newsOf(it)?.mediaId != event.mediaId })
    }

    private fun newsOf(item: NewsModel): News? = (item as? NewsModel.CommonNewsItem)?.news

    /** The grid's rows: a video's cover and title; a tap opens it or picks it for a quote. */
    open inner class VideoListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val items: MutableList<NewsModel> = ArrayList()

        var readMode = ReadMode.NORMAL_MODE

        fun setItems(list: List<NewsModel>) {
            val copy = list.toList()
            items.clear()
            items.addAll(copy)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int = R.layout.item_video

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_video, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val news = newsOf(items[position]) ?: return
            val view = holder.itemView
            view.findViewById<TextView>(R.id.tv_title)?.text = news.title
            view.findViewById<ImageView>(R.id.iv_cover)?.let { cover ->
                if (news.imgUrl.isNotEmpty()) {
                    Glide.with(cover).load(news.imgUrl).into(cover)
                } else {
                    Glide.with(cover).clear(cover)
                    cover.setImageDrawable(null)
                }
            }
            view.click {
                if (readMode == ReadMode.SINGLE_MODE) selectNewsForQuote(news) else openVideoDetail(news)
            }
        }
    }
}
