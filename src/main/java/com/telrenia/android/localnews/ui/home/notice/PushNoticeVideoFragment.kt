/*
 * Shows the locally stored pushed videos (type "resident_push", minus blocked ones) as a grid,
 * with a hint row on top when notifications are off. loadData reads the database on the IO
 * dispatcher, then switches to Main to fill the adapter, end the pull-to-refresh and choose the
 * content, empty or no-network state. onResume checks the notification setting again and either
 * redraws every row or strips the hint rows. The inner adapter sends hint items to a
 * PageSwitchViewHolder and hands all other rows to VideoListAdapter.
 */
package com.telrenia.android.localnews.ui.home.notice

import app.cardnews.NewsItemActionHandler
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.CallbackDispatcher4
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.base.NewsVideoListFragment
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import com.telrenia.android.localnews.ui.video.VideoPushNoticeDetailFragment
import app.binding.ItemNoticeBinding
import app.binding.SearchVideoBinding
import app.notice.CacheClearAction
import app.notice.GridSpanSizeLookup
import app.notice.NewsDbProvider
import app.detail.holder.PageSwitchViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dimen.NetworkUtils
import app.notice2.FragmentLauncherFactory
import app.notice2.NoticePermissionHelper
import app.dimen.BlockUserHelper

class PushNoticeVideoFragment : NewsVideoListFragment() {

    /**
     * Resolved on first use with requireContext(), so that first access must come while the
     * fragment is attached.
     */
    val newsDbLazy: Lazy<NewsDb> = lazy { NewsDb.getInstance(requireContext()) }
    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var pageSwitchHelper: NoticePermissionHelper

    override fun refresh() {
        loadData()
    }

    override fun loadMore() {
        // nothing
    }

    override fun loadData() {
        lifecycleScope.launch(Dispatchers.IO) {
            var list: MutableList<NewsModel> = newsDbLazy.value.getPreferenceDao()
                .getNewsByType("resident_push")
                .filter { !BlockUserHelper.isNewsBlocked(it) }
                .map { NewsModel.CommonNewsItem(it) }
                .toMutableList()
            // Taken before the hint is inserted, so a list holding only the hint still counts as
            // empty: with no stored pushes and notifications off the list has one item, yet the
            // empty or no-network branch runs.
            val isEmpty = list.isEmpty()
            var hasInitPermission = true
            // If the fragment is detached, context is null, hasInitPermission stays true and no
            // hint row is added.
            this@PushNoticeVideoFragment.context?.let {
                hasInitPermission = NetworkUtils.isNotificationEnabled(it)
            }
            if (!hasInitPermission) {
                // Index 0 puts the hint in the first grid row.
                list.add(0, NewsModel.HintNoticeItem(""))
            }

            withContext(Dispatchers.Main) {

                adapter.setItems(list)
                // Read before setRefreshing(false) below, because afterwards it would always be
                // false; only a pull-to-refresh load scrolls back to the top.
                val scrollToTop = (binding as? SearchVideoBinding)?.refreshLayout?.isRefreshing
                (binding as? SearchVideoBinding)?.refreshLayout?.setRefreshing(false)
                if (isEmpty) {

                    if (!NetworkUtils.isNetworkAvailable(requireContext())) {
                        showNoNetwork()
                    } else {
                        showEmpty(CacheClearAction(0))
                    }
                    // Forces the recycler view visible so the lone hint row is still shown
                    // together with the empty state.
                    if (!hasInitPermission) {
                        (binding as? SearchVideoBinding)?.recyclerView?.visibility = View.VISIBLE
                    }
                } else {
                    showContent()
                    if (scrollToTop == true) {
                        try {

                            (binding as? SearchVideoBinding)?.recyclerView?.scrollToPosition(0)

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

            }
        }

    }

    override fun observeData() {

        // nothing
    }

    override fun initView() {
        val context = requireContext()
        pageSwitchHelper = NoticePermissionHelper(
            context,
            CallbackDispatcher4(this, 4),
            "PageSwitch",
            FragmentLauncherFactory(this)
        )
        // The same handler is passed to every PageSwitchViewHolder that this adapter creates for
        // hint rows.
        adapter = PushNoticeAdapter(
            onClickLister = NewsItemActionHandler(this, 1)
        )
        // The adapter is assigned before the base initView runs.
        super.initView()
        (binding as? SearchVideoBinding)?.recyclerView?.run {
            (layoutManager as GridLayoutManager).apply {
                // The cast throws if the recycler view's layout manager is not a
                // GridLayoutManager.
                spanSizeLookup = GridSpanSizeLookup(this@PushNoticeVideoFragment)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        context?.run {
            // Notifications are still off, so every row is redrawn and the hint rows are kept by
            // returning early.
            if (!NetworkUtils.isNotificationEnabled(this)) {
                adapter.notifyDataSetChanged()
                return
            }
        }
        // Notifications are on, so any hint rows are no longer needed.
        removeHintNotices()
    }

    /**
     * 移除通知提示项
     */
    fun removeHintNotices() {
        if (isAdded) {
            with(adapter) {
                if (items.size > 0) {
                    val old = items.toMutableList()
                    val new = mutableListOf<NewsModel>()
                    old.forEach {
                        if (it !is NewsModel.HintNoticeItem) {
                            new.add(it)
                        }
                    }
                    // setItems runs only when at least one hint was dropped: [hint, v1, v2]
                    // becomes [v1, v2], sizes 3 and 2 differ, so the list is replaced; a list
                    // without hints is left untouched.
                    if (old.size != new.size) {
                        setItems(new)
                    }
                }
            }
        }
    }

    override fun openVideoDetail(news: News) {
        val context = requireActivity()
        // The detail screen receives the news id and the name of the fragment class it should
        // show.
        val intent = Intent(context, VideoDetailActivity::class.java)
        intent.putExtra("intent_news_id", news.newsId)
        intent.putExtra("intent_detail_fragment", VideoPushNoticeDetailFragment::class.java.name)
        context.startActivity(intent)
    }

    inner class PushNoticeAdapter(val onClickLister: NewsItemActionHandler) : VideoListAdapter() {
        override fun getItemViewType(position: Int): Int {
            // getOrNull makes an out-of-range position fall through to the video layout instead of
            // throwing.
            return when (items.getOrNull(position)) {
                is NewsModel.HintNoticeItem -> {
                    // Layout ids double as view types, so onCreateViewHolder can pick the holder
                    // by matching on them.
                    R.layout.item_news_notice
                }
                else -> {
                    R.layout.item_video
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Hint rows are bound here with fixed title and tip strings; every other holder takes
            // the base adapter's binding.
            when (holder) {
                is PageSwitchViewHolder -> {
                    holder.bindListeners()
                    NetworkUtils.isNotificationEnabled(NewsApplication.getContext())
                    holder.binding.apply {
                        title.setText(R.string.App_Notificaiton)
                        tip.text = root.context.getString(R.string.App_Notification_NewTip22)
                    }
                }
                else -> {
                    super.onBindViewHolder(holder, position)
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return when (viewType) {
                R.layout.item_news_notice -> PageSwitchViewHolder(
                    ItemNoticeBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    ),
                    onClickLister
                )

                else -> super.onCreateViewHolder(parent, viewType)
            }
        }

    }

    /** The grid position of the pushed video [newsId] (-1 when it is not listed). */
    fun findNewsById(newsId: Long): Int =
        adapter.items.indexOfFirst { (it as? NewsModel.CommonNewsItem)?.news?.newsId == newsId }
}
