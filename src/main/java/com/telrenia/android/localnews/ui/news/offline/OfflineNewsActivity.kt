/*
 * Shows the stored offline news as a selectable list and runs the screen's download controls.
 * initView builds the adapter and list, then watches viewModel.news. If OfflineNewsManager already
 * reports a download, it shows the download panel; otherwise it starts the swipe spinner. onResume
 * asks the view model to reload each time the screen comes back. initData wires the buttons and
 * subscribes to app-wide events: filter events rebuild the adapter list, like and comment events
 * go to suspend handlers, and OfflineEvent drives the progress views.
 */
package com.telrenia.android.localnews.ui.news.offline

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.core.eventbus.OfflineEvent
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsModel
import dh.OfflineNewsAdapter
import app.decoration.CityItemDecoration
import app.dimen.ViewUtils
import app.dimen.dp
import fi.ActivityOfflineNewsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dimen.Analytics
import app.dimen.AppDispatchers
import app.dimen.click
import app.event.ViewModelStoreHolder
import rj.ConfirmListener
import rj.DecorationCallback
import rj.NewsItemActionListener
import rj.NewsItemClickListener
import rj.NewsListCallback
import rj.OfflineNewsViewModel
import app.font.EmptyView
import app.ui.base.BaseDialogActivity
import wi.ConfirmDialog

class OfflineNewsActivity : BaseDialogActivity<ActivityOfflineNewsBinding>() {
    /**
     * Built with a plain constructor when this Activity instance is created, so every new instance
     * of the screen starts with its own view model.
     */
    val viewModel = OfflineNewsViewModel()
    /**
     * Stays null until initView runs; every event filter below reaches it through ?.let, so an
     * event that arrives earlier changes nothing.
     */
    var adapter: OfflineNewsAdapter? = null
    var loadingView: EmptyView? = null

    override fun initView() {
        setToolbarTitle(getString(R.string.App_Menu_Offline_News))
        // The "from" extra is "Me" when opened through start(); when it is absent, an empty string
        // is logged instead.
        Analytics.logEvent("Sum_OffLineNews_Show", "From", intent?.getStringExtra("from") ?: "")

        mToolbarBinding.actionRightMainMenu.setImageResource(R.drawable.icon_line_set)

        adapter = OfflineNewsAdapter(
            this,
            itemClickListener = NewsItemClickListener(this),
            newsItemActionListener = NewsItemActionListener(this))
        // Select mode is switched on right after construction, before the adapter is attached to
        // the list.
        adapter?.apply {
            isSelectMode = true
        }
        binding.listOfflineNews.apply {
            // With no item animator, whole-list replacements from the event filters show at once
            // instead of animating row by row.
            itemAnimator = null
            adapter = this@OfflineNewsActivity.adapter
            // Adds a 6dp divider drawn in colour c1_1; whether a given row gets it is left to the
            // DecorationCallback set as dividerPredicate.
            addItemDecoration(
                CityItemDecoration(
                    this@OfflineNewsActivity,
                    6.dp.toInt(),
                    ContextCompat.getColor(this@OfflineNewsActivity, R.color.c1_1)
                ).apply {
                    dividerPredicate = DecorationCallback(this@OfflineNewsActivity)
                })
        }

        // The activity is the lifecycle owner here, so NewsListCallback receives list updates only
        // while this screen's lifecycle allows it.
        viewModel.news.observe(this@OfflineNewsActivity, Observer(NewsListCallback(this@OfflineNewsActivity)))

        // A download already running takes priority: the panel is shown and the refresh spinner is
        // never started.
        if (OfflineNewsManager.isDownloading) {
            binding.viewDownload.visibility = View.VISIBLE
            Analytics.logEvent("Sum_OffLineNews_LoadingDetail_Show")
        } else {
            startRefreshing()
        }
    }

    /**
     * The spinner is turned on but the layout is disabled, so the user cannot pull to refresh
     * while it spins.
     */
    fun startRefreshing() {
        binding.swipeRefresh.apply {
            isRefreshing = true
            isEnabled = false
            setColorSchemeColors(ContextCompat.getColor(context, R.color.c5))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after initView and each return from
        // OfflineSettingActivity, so the list is always reloaded.
        viewModel.loadNews()
    }

    override fun initData() {
        mToolbarBinding.actionRightMainMenu.click {
            Analytics.logEvent("Sum_OffLineNews_Setting_Click")
            startActivity(Intent(this, OfflineSettingActivity::class.java))
        }
        binding.btnDel.click {
            Analytics.logEvent("Sum_OffLineNews_Delete_Click")
            ConfirmDialog().apply {
                title = this@OfflineNewsActivity.getString(R.string.App_OffLineNews_Check)
                // ConfirmListener is built with this activity and the value 0; the dialog is shown
                // with an empty fragment tag.
                listener = ConfirmListener(this@OfflineNewsActivity, 0)
                show(supportFragmentManager, "")
            }
        }
        binding.btnDownload.click {
            // isFastClick drops rapid repeat taps, so one burst of taps starts the download only
            // once.
            if (!ViewUtils.isFastClick()) {
                Analytics.logEvent("Sum_OffLineNews_Download_Click")
                // The download is launched in AppDispatchers.appScope rather than lifecycleScope,
                // so cancelling this activity's lifecycle does not cancel it.
                AppDispatchers.appScope.launch {
                    downloadOfflineNews()
                }
            }
        }
        // Drop the news the user is not interested in
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, NoInterestedEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { e: NoInterestedEvent ->
            val list = ArrayList<NewsModel>()
            // Keeps every row except a post, election or common item whose newsId equals the
            // event's; other row types always pass. For example, rows [post id 1, common id 2,
            // other] with newsId 2 become [post id 1, other].
            adapter?.let {
                it.currentList.mapIndexed { _, item ->
                    when (item) {
                        is NewsModel.NorPostItem -> {
                            if (e.newsId != item.news.newsId) list.add(item) else Unit
                        }
                        is NewsModel.ElectionDiscussItem -> {
                            if (e.newsId != item.news.newsId) list.add(item) else Unit
                        }
                        is NewsModel.CommonNewsItem -> {
                            if (e.newsId != item.news.newsId) list.add(item) else Unit
                        }
                        else -> list.add(item)
                    }
                }
                it.submitList(list)
            }
        }
        // Drop the news of a blocked media
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, BlockMediaEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { e: BlockMediaEvent ->
            val list = ArrayList<NewsModel>()
            // Only common news items carry a media check; all other row types are kept whatever
            // their source.
            adapter?.let {
                it.currentList.mapIndexed { _, item ->
                    when (item) {
                        is NewsModel.CommonNewsItem -> {
                            if (e.mediaId != item.news.mediaId) list.add(item) else Unit
                        }
                        else -> list.add(item)
                    }
                }
                it.submitList(list)
            }
        }
        // Drop the posts of a blocked user
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, BlockUserEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { e: BlockUserEvent ->
            val list = ArrayList<NewsModel>()
            // A row with null content compares the event's userId against null, so that row is
            // kept unless the event's userId is also null.
            adapter?.let {
                it.currentList.mapIndexed { _, item ->
                    when (item) {
                        is NewsModel.ElectionDiscussItem -> {
                            if (e.userId != item.news.realElectionContent?.userId) list.add(item) else Unit
                        }
                        is NewsModel.NorPostItem -> {
                            if (e.userId != item.news.realPostContent?.userId) list.add(item) else Unit
                        }
                        else -> list.add(item)
                    }
                }
                it.submitList(list)
            }
        }
        // Like/share, add-comment and delete-comment handlers run in lifecycleScope, so work still
        // pending is cancelled when this activity is destroyed.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, LikeShareEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { e: LikeShareEvent ->
            lifecycleScope.launch {
                handleLikeShare(e)
            }
        }
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, AddCommentEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { e: AddCommentEvent ->
            lifecycleScope.launch {
                handleAddComment(e)
            }
        }
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, DelCommentEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { e: DelCommentEvent ->
            lifecycleScope.launch {
                handleDelComment(e)
            }
        }
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, OfflineEvent::class.java.name,
            Lifecycle.State.CREATED, Dispatchers.Main.immediate, false
        ) { e: OfflineEvent ->
            when (e.state) {
                // State 0 switches the button to its cancel look and shows the panel. It also sets
                // the bar's max, e.g. total 20 and position 3 show "3" and "/20", with the bar at
                // 3 of 20.
                0 -> {
                    loadingView?.visibility = View.GONE
                    binding.btnDownload.setBackgroundResource(R.drawable.bg_radius4_c2)
                    binding.tvDownload.text = getString(R.string.App_OffLineNews_Cancel)
                    binding.ivDownload.visibility = View.GONE
                    binding.viewDownload.visibility = View.VISIBLE
                    binding.progressBar.max = e.total
                    binding.progressBar.progress = e.position
                    binding.tvPosition.text = e.position.toString()
                    binding.tvTotal.text = "/" + e.total
                    Analytics.logEvent("Sum_OffLineNews_LoadingDetail_Show")
                }
                // State 1 moves only the position; the bar keeps the max set by an earlier state 0
                // event.
                1 -> {
                    binding.tvPosition.text = e.position.toString()
                    binding.progressBar.progress = e.position
                }
                3 -> {
                    ViewUtils.showToast(R.string.App_OffLineNews_NoNews)
                }
                else -> {
                    // Every state other than 0, 1 and 3 is passed to handleOfflineState in the
                    // app-wide scope, not this activity's scope.
                    AppDispatchers.appScope.launch {
                        handleOfflineState()
                    }
                }
            }
        }
    }

    /**
     * Inflated with attachToParent false, so the view is not added to parent here.
     */
    override fun createBinding(parent: ViewGroup?): ActivityOfflineNewsBinding =
        ActivityOfflineNewsBinding.inflate(layoutInflater, parent, false)

    companion object {

        // Tags the launch with "from" = "Me", which initView sends with the show event.
        fun start(activity: Activity?) {
            val intent = Intent(activity, OfflineNewsActivity::class.java).apply {
                putExtra("from", "Me")
            }
            activity?.startActivity(intent)
        }
    }
}
