/*
 * Shows a paged list of comment notices for one content type, which it reads from the
 * "KEY_IS_CONTENT" argument. Pages are fetched by CommentNoticeViewModel, and the fragment applies
 * its LiveData results to the adapter's item list. Every change takes the same path: copy
 * adapter.items, edit the copy, optionally trim edge dividers with removeEdgeDividers, call
 * setItems, then call updateEmptyState. loadNotices(true) resets the view model's paging fields
 * before fetching, so pull-to-refresh, the retry button, activity results and bus events all
 * restart from the first page, while scrolling calls loadNotices(false) to append.
 */
package com.telrenia.android.localnews.ui.home.notice

import app.dispatch4.ActionHandler
import app.dispatch4.CallbackDispatcher5
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import app.dimen.CoroutineErrorHandler
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.core.eventbus.AcceptLocalNoticeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.model.NoticeModel
import com.telrenia.android.localnews.ui.BaseBindingFragment
import databinding.EmptyStubBinding
import databinding.NoticeListBinding
import app.decoration.CityItemDecoration
import app.dimen.ViewUtils
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.feed.ExposureScrollListener
import app.feed.NoticeListAdapterState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.notice.CommentNoticeDividerPredicate as DividerFilter
import app.notice.NoticeClickHandler
import app.notice.EventDispatcher
import app.notice2.FragmentLauncherFactory
import app.notice2.NoticePermissionHelper
import com.telrenia.android.localnews.R
import app.dimen.Analytics
import app.dimen.NetworkUtils
import app.dimen.click
import app.home.CommentNoticeViewModel
import kotlin.coroutines.Continuation

@SuppressLint("NotifyDataSetChanged")
class CommentNoticeFragment : BaseBindingFragment<NoticeListBinding>() {
    /** The loading dialog shown while an item of the list is being deleted. */
    val loadingDialog = lazy { LoadingDialogFragment() }

    /**
     * Registered in a property initializer, because registerForActivityResult must be called
     * before the fragment reaches CREATED. This launcher reloads only when the result is
     * RESULT_OK.
     */
    val firstLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                loadNotices(true)
            }
        })

    /**
     * Unlike firstLauncher, this one reloads from the first page whatever result code comes back.
     */
    val secondLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback { _ ->
            loadNotices(true)
        })

    companion object {
        // Drops dividers that would be left at the top or bottom of the list
        fun removeEdgeDividers(it: MutableList<NoticeModel>) {
            // Only one divider is trimmed at each end. For example, [Divider, Item, Divider] loses
            // index 0 to give [Item, Divider], then loses its last element to give [Item]. A lone
            // [Divider] becomes empty, and lastOrNull then returns null, so the second removal is
            // skipped.
            if (it.isNotEmpty()) {
                // A recommendation followed only by a divider, [Recommend, Divider], becomes
                // [Recommend].
                if (it.size == 2) {
                    if (it.first() is NoticeModel.RecommendNewsNotice && it[1] is NoticeModel.NoticeDividerItem) {
                        it.removeAt(1)
                    }
                }
                if (it.first() is NoticeModel.NoticeDividerItem) {
                    it.removeAt(0)
                }
                if (it.lastOrNull() is NoticeModel.NoticeDividerItem) {
                    it.removeAt(it.size - 1)
                }
            }
        }
    }

    var pageSwitcher: NoticePermissionHelper? = null
    /**
     * Holds 0 when the argument is absent. It is copied into the adapter, and eventAppealShow uses
     * it to pick the analytics source.
     */
    var contentType = 0
    var adapter: NoticeListAdapterState? = null
    var exposureTracker: ExposureScrollListener? = null
    val viewModel: CommentNoticeViewModel = CommentNoticeViewModel()
    /**
     * Ensures only the first onResume triggers the initial load, so returning to the fragment
     * later keeps the loaded list.
     */
    var firstResume = true
    val emptyLayout = lazy { binding?.emptyViewStub?.let { EmptyStubBinding.bind(it.inflate()) } }

    val placeholderLazy = lazy { HashMap<Long, Int>() }
    /**
     * Set to false on each onResume, then back to true once the appeal event is logged. This
     * limits the appeal event to one log per resume.
     */
    var appealTracked = true

    override fun createBinding(): NoticeListBinding {
        return NoticeListBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Without a context nothing is built, and adapter and exposureTracker stay null. The later
        // calls on them are all null-safe.
        context ?: return
        contentType = arguments?.getInt("KEY_IS_CONTENT") ?: 0
        val ctx = requireContext()
        childFragmentManager
        pageSwitcher = NoticePermissionHelper(
            ctx,
            { loadNotices(true) },
            "PageSwitch",
            FragmentLauncherFactory(this)
        )
        activity?.let { hostActivity ->
            adapter = NoticeListAdapterState(
                hostActivity,
                NoticeClickHandler(this, hostActivity)
            ).apply {
                contentType = this@CommentNoticeFragment.contentType
            }
            binding?.let { viewBinding ->
                viewBinding.swipeRefresh.apply {
                    setColorSchemeColors(ContextCompat.getColor(hostActivity, R.color.c5))
                    // A pull-to-refresh reloads from the first page, and the spinner is stopped by
                    // the listUpdates observer.
                    setOnRefreshListener { loadNotices(true) }
                }
                val dividerContext = requireContext()
                val decoration = CityItemDecoration(
                    dividerContext,
                    ViewUtils.dpToPx(dividerContext, 1, "requireContext(...)").toInt(),
                    ContextCompat.getColor(requireContext(), R.color.c3)
                ).apply {
                    dividerColor = ContextCompat.getColor(requireContext(), R.color.c1)
                    dividerPredicate = DividerFilter(this@CommentNoticeFragment)
                }
                viewBinding.list.apply {
                    addItemDecoration(decoration)
                    itemAnimator = null
                    adapter = this@CommentNoticeFragment.adapter
                    // The tracker is created once and reused if the view is rebuilt. It is added
                    // as a scroll listener on each new list.
                    if (exposureTracker == null) {
                        // Loads the next page when the list is scrolled
                        exposureTracker = ExposureScrollListener("notice") {
                            loadNotices(false)
                        }.apply {
                            reset()
                        }
                    }
                    exposureTracker?.let {
                        addOnScrollListener(it)
                    }
                }
            }
        }
    }

    override fun initListener() {
        binding?.run {
            tvUpdate.click {
                loadNotices(true)
            }
        }
        // the rows, with the banned tip first while the user is banned (ActionHandler 3)
        viewModel.notices.observe(this) { ActionHandler(this, 3)(it) }
        // Any list update ends the refresh spinner, whether it came from a first-page load or a
        // later page.
        viewModel.listUpdates.observe(this) {
            binding?.swipeRefresh?.isRefreshing = false
        }
        viewModel.appealShow.observe(this) {
            eventAppealShow()
        }
        // pair.first is matched against commentId. removeIf runs on the IO dispatcher against a
        // copy, so the adapter's own list changes only when setItems is called. If nothing
        // matched, nothing is updated.
        viewModel.openNotify.observe(this) { pair ->
            lifecycleScope.launch {
                val items = adapter?.items ?: return@launch
                val list = items.toMutableList()
                val isRemove = withContext(Dispatchers.IO) {
                    list.removeIf { it is NoticeModel.NoticeItem && it.notice.commentId == pair.first }
                }
                if (isRemove) {
                    removeEdgeDividers(list)
                    adapter?.setItems(list)
                    updateEmptyState()
                }
            }
        }
        // A removeNotice event takes every recommendation row out of the list.
        viewModel.removeNotice.observe(this) {
            removeRecommendNews()
        }
        // A notice deleted from its menu (CommentNoticeViewModel.loadNotice): a toast, and it leaves the list.
        viewModel.deleteNotice.observe(this) { EventDispatcher(this, 0).invoke(it) }
        // A notice's news, once loaded (CommentNoticeViewModel.onNoticeClicked), opens (CallbackDispatcher5 4).
        viewModel.newsLiveData.observe(this, CallbackDispatcher5(this, 4)::invoke)
        // triple.second is a comment id and triple.third is a reply id. changeOpenNotify is called
        // on each matching row, and noticeFlag ends up holding the flag of the last match, or 0 if
        // no row matched. For example, (_, 42, 0) toggles every row with commentId 42 whatever its
        // replyId, while (_, 42, 7) toggles only the row where commentId is 42 and replyId is 7.
        viewModel.flagUpdate.observe(this) { triple ->
            lifecycleScope.launch {
                val items = adapter?.items ?: return@launch
                val list = items.toMutableList()
                run {
                    var noticeFlag = 0
                    for (model in list) {
                        if (model is NoticeModel.NoticeItem) {
                            // A reply id of 0 targets the comment itself
                            if (triple.third == 0L) {
                                if (triple.second == model.notice.commentId) {
                                    model.notice.changeOpenNotify()
                                    noticeFlag = model.notice.noticeFlag
                                }
                                continue
                            }
                            if (triple.second == model.notice.commentId &&
                                triple.third == model.notice.replyId
                            ) {
                                model.notice.changeOpenNotify()
                                noticeFlag = model.notice.noticeFlag
                            }
                        }
                    }
                    val commentId = triple.second
                    val replyId = triple.third
                    val flag = noticeFlag
                    // The flag is saved in a scope separate from lifecycleScope, so the save still
                    // runs if the fragment goes away first. Its exceptions go to
                    // CoroutineErrorHandler.
                    CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
                        viewModel.updateNoticeFlag(commentId, replyId, flag)
                    }
                }
                // The toggled models are changed in place, so the same objects go back in.
                // notifyDataSetChanged rebinds every row, whatever setItems compares.
                adapter?.setItems(list)
                adapter?.notifyDataSetChanged()
                updateEmptyState()
            }
        }

        // Both bus subscriptions reload from the first page. They are keyed by the event class
        // name, delivered on Main.immediate and bound to this fragment's lifecycle from CREATED.
        // If no event view model exists, no subscription is made.
        val onRefreshUser: (RefreshUserEvent) -> Unit = { loadNotices(true) }
        val refreshDispatcher = Dispatchers.Main.immediate
        val refreshBus = ViewModelStoreHolder.eventViewModel
        if (refreshBus != null) {
            val name = RefreshUserEvent::class.java.name
            refreshBus.observeEvent(this, name, Lifecycle.State.CREATED, refreshDispatcher, false, onRefreshUser)
        }
        val onAcceptLocalNotice: (AcceptLocalNoticeEvent) -> Unit = { loadNotices(true) }
        val acceptDispatcher = Dispatchers.Main.immediate
        val acceptBus = ViewModelStoreHolder.eventViewModel
        if (acceptBus != null) {
            val name = AcceptLocalNoticeEvent::class.java.name
            acceptBus.observeEvent(this, name, Lifecycle.State.CREATED, acceptDispatcher, false, onAcceptLocalNotice)
        }
    }

    // Shows the empty view when there is nothing but a recommendation to show
    fun updateEmptyState() {
        // If the adapter is null, the size checks compare null with 0 and 1 and fail, so the list
        // stays visible and the empty view stays hidden.
        var isAlone = false

        binding?.run {
            if (adapter?.items?.size == 0 || (adapter?.items?.size == 1 &&
                        adapter?.items?.toMutableList()?.first() is NoticeModel.RecommendNewsNotice)
            ) {
                isAlone = true
            }
            if (!isAlone) {
                emptyLayout.value?.root?.visibility = View.GONE
                list.visibility = View.VISIBLE
                return
            }

            // With zero items the list is hidden. With a single recommendation, the empty view and
            // the list are both shown, so the recommendation stays on screen beneath it.
            emptyLayout.value?.root?.visibility = View.VISIBLE
            if (adapter?.items?.size == 0) {
                list.visibility = View.GONE
            } else {
                list.visibility = View.VISIBLE
            }
        }
    }

    fun eventAppealShow() {
        // The method returns early when the fragment is detached, because both callers, the
        // appealShow observer and onResume, can run at such times.
        if (!isAdded) {
            return
        }
        adapter?.run {
            val list = this.items
            if (list.size > 0) {
                val arrayList = list.toMutableList()
                lifecycleScope.launch {
                    if (!appealTracked) {
                        val tip = arrayList.firstOrNull { it is NoticeModel.BannedTipItem }
                        if (tip != null) {
                            Analytics.logEvent(
                                "UserBlocked_Appeal_Show",
                                "From",
                                if (this@CommentNoticeFragment.contentType == 1) "Notifications_Post" else "Notifications_Mention"
                            )
                            appealTracked = true
                        }
                    }
                }
            }
        }
    }

    fun removeRecommendNews() {
        if (!isAdded) {
            return
        }
        adapter?.run {
            val list = this.items
            if (list.size > 0) {
                val arrayList = list.toMutableList()
                val arrayList2 = ArrayList<NoticeModel>()
                arrayList.forEach {
                    if (it !is NoticeModel.RecommendNewsNotice) {
                        arrayList2.add(it)
                    }
                }
                // setItems is called only when at least one recommendation was dropped, so the
                // adapter is left alone when there is nothing to remove.
                if (arrayList.size != arrayList2.size) {
                    this.setItems(arrayList2)
                }
            }
        }
    }

    fun loadNotices(isFirst: Boolean) {
        // Showing the spinner and hiding the retry button applies only to first-page loads.
        // Scroll-triggered pages load without the spinner.
        if (isFirst) {
            binding?.tvUpdate?.visibility = View.GONE
            binding?.swipeRefresh?.isRefreshing = true
        }
        // The tracker is marked as loading before the fetch starts.
        exposureTracker?.loadingFlag = true
        val type: Int = contentType
        viewModel.let {
            // Clearing the cursor, the page key, the pending notices and lastNoticeId, and setting
            // hasMore to true, makes the fetch start from the first page. Because hasMore has just
            // been set to true, a first-page load never hits the early return below.
            if (isFirst) {
                it.lastNoticeId = 0L
                it.pendingNotices.clear()
                it.hasMore = true
                it.nextPageKey = null
                it.nextCursor = null
            }

            // A next-page request stops here once the view model reports no further pages.
            if (!it.hasMore) {
                return
            }
            // The fetch runs in the view model's scope on the IO dispatcher, with errors routed to
            // CoroutineErrorHandler. Its results come back through the LiveData observed in
            // initListener.
            it.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                it.fetchNotices(type)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            loadNotices(true)
            firstResume = false
        }
        Analytics.logEvent("Home_Notice_Content_Show")
        // appealTracked is reset before the call, so each resume can log the appeal event once if
        // a banned tip is in the list.
        appealTracked = false
        eventAppealShow()

        context?.let {
            // When offline, the rows are only rebound and the method returns, so the
            // recommendation is not removed.
            if (!NetworkUtils.isNetworkAvailable(it)) {
                adapter?.notifyDataSetChanged()
                return
            }
        }
        removeRecommendNews()
    }

    override fun onDestroy() {
        // The view model is built with its constructor in this fragment, so its scope is cancelled
        // here to stop fetches from running after the fragment is destroyed.
        viewModel.viewModelScope.cancel()
        super.onDestroy()
    }

    /**
     * A notice was deleted ([pair]'s first is its id, second whether the server took it): takes it
     * out of the list; dividers left at the ends go too, and the empty view is updated.
     */
    class RemoveNoticeFlowCoroutine(
        private val fragment: CommentNoticeFragment,
        private val pair: Pair<*, *>,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * Unlike the openNotify observer, which matches commentId, this matches notice.id. The
         * copy is filtered on the IO dispatcher, and the adapter receives it only if a row was
         * actually removed.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            val list = fragment.adapter?.items?.toMutableList() ?: return
            val removed = withContext(Dispatchers.IO) {
                list.removeIf { it is NoticeModel.NoticeItem && it.notice.id == pair.first }
            }
            if (removed) {
                removeEdgeDividers(list)
                fragment.adapter?.setItems(list)
                fragment.updateEmptyState()
            }
        }
    }
}
