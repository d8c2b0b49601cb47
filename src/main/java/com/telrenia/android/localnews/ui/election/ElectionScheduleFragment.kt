/*
 * Shows the election schedule as a news list, either the full calendar or one schedule's detail,
 * depending on an extra in the host activity's intent. initArguments must run first because it
 * fixes the mode and the source code that every later load passes to
 * ElectionViewModel.loadScheduleAndNews. Results come back through scheduleLive into handleData.
 * Separately, subscription events from the shared event view model update the matching rows that
 * are already shown, without reloading anything.
 */
package com.telrenia.android.localnews.ui.election

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.dimen.Analytics
import com.telrenia.android.localnews.core.eventbus.ElectionSubscriptionEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.base.NewsListFragment
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ElectionScheduleFragment : NewsListFragment() {

    /**
     * True only when the host intent carries intent_schedule_detail set to true. In that mode each
     * load is keyed by the specialId of ElectionScheduleDetailActivity.schedule.
     */
    private var isScheduleDetail = false
    private val viewModel by viewModels<ElectionViewModel>()
    /**
     * Passed unchanged to every load. It comes from the host activity's static fromType, or is 0
     * when the host is neither election activity.
     */
    private var scheduleSource = 0

    override fun initArguments() {
        // A missing activity, intent or extra all give false.
        val scheduleValue = activity?.intent?.getBooleanExtra(
            "intent_schedule_detail", false
        ) ?: false
        isScheduleDetail = scheduleValue
        if (scheduleValue) {
            // In full-calendar mode type is left as it was.
            type = "election_schedule_detail"
        }
        activity?.run {
            scheduleSource = when (this) {
                is ElectionActivity -> {
                    ElectionActivity.fromType
                }
                is ElectionScheduleDetailActivity -> {
                    ElectionScheduleDetailActivity.fromType
                }
                else -> {
                    0
                }
            }
        }
        // Called after the fields above are assigned, so base setup triggered from here already
        // sees the mode and source.
        super.initArguments()
    }

    override fun refresh() {
        val model = viewModel
        // Drop the running request and restart paging from the beginning
        model.scheduleJob?.cancel()
        model.scheduleHasMore = true
        model.scheduleToken = ""
        if (isScheduleDetail) {
            // With no schedule held, the job is still cancelled and paging reset, but no new load
            // starts.
            ElectionScheduleDetailActivity.schedule?.let {
                model.loadScheduleAndNews(scheduleSource, it.specialId)
            }
        } else {
            model.loadScheduleAndNews(scheduleSource, null)
        }
    }

    /**
     * Unlike refresh, nothing is cancelled or reset here, so the view model carries on from its
     * current scheduleToken and scheduleHasMore.
     */
    override fun loadMore() {
        if (isScheduleDetail) {
            ElectionScheduleDetailActivity.schedule?.let {
                viewModel.loadScheduleAndNews(scheduleSource, it.specialId)
            }
        } else {
            viewModel.loadScheduleAndNews(scheduleSource, null)
        }
    }

    override fun reload() {
        if (isScheduleDetail) {
            ElectionScheduleDetailActivity.schedule?.let {
                viewModel.loadScheduleAndNews(scheduleSource, it.specialId)
            }
        } else {
            viewModel.loadScheduleAndNews(scheduleSource, null)
        }
    }

    override fun trackShow() {
        Analytics.logEvent("Election_Calendar_Show")
    }

    override fun initObserver() {
        // If the holder has no event view model, no observer is registered and rows never see
        // subscription changes.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            ElectionSubscriptionEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: ElectionSubscriptionEvent ->
            lifecycleScope.launch(block = ElectionScheduleSubscriptionUpdater(this, event, null))
        }
        viewModel.scheduleLive.observe(this) {
            handleData(it)
        }
    }

    /** A schedule's subscription changed ([event]): its rows take the new state in place. */
    class ElectionScheduleSubscriptionUpdater(
        private val fragment: ElectionScheduleFragment,
        private val event: ElectionSubscriptionEvent,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * Every schedule row whose scheduleInfo.id equals event.id has its flag changed on the
         * shared item object, and only that index is redrawn. For example, a match at index 3
         * rebinds row 3 alone.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            fragment.adapter?.currentList?.forEachIndexed { index, item ->
                if (item is NewsModel.ElectionScheduleItem) {
                    if (event.id == item.scheduleInfo.id) {
                        item.scheduleInfo.isSubscription = event.isSubscription
                        fragment.adapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
