/*
 * Runs one of several callbacks chosen by kind, casting target and the argument to the types that
 * branch expects, and always returns Unit. Kind 0 scrolls a news list to the top on a refresh
 * event, and 1 backs out of a notice screen. Kind 2 clears loading state after a failed load, and
 * 3, 4 and 7 handle view clicks. Kind 5 and the default branch render a fetched news list into a
 * refreshable fragment, and 6 starts a third-party sign-out behind a loading dialog. A kind paired
 * with the wrong target or argument fails with ClassCastException.
 */
package app.home

import android.view.View
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.core.eventbus.RefreshHomeEvent
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.home.NoticeFragment
import com.telrenia.android.localnews.ui.home.en.MissingPersonFragment
import com.telrenia.android.localnews.ui.home.jp.EarthquakeInfoFragment
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import app.ui.base.ClickEvent
import app.dimen.NetworkUtils
import app.dimen.Analytics
import app.dimen.PermissionUtils
import app.event.ViewModelStoreHolder
import app.event.EventChannelViewModel
import app.feed.BackTopScrollListener
import databinding.FragmentNewsListBinding as ElectionBinding
import feed.holder.ImageViewHolder
import feed.holder.SourceTextHolder
import ui.ElectionListCommitCallback as ListCommitCallback
import app.detail.holder.PageSwitchViewHolder
import com.telrenia.android.localnews.model.NewsModel

/**
 * Any kind outside 0 to 7 falls to the EarthquakeInfoFragment branch, so target must match
 * whichever branch kind selects.
 */
class FragmentEventHandler(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // The cast only checks the event type; the event's contents are not used.
                p1 as RefreshHomeEvent
                (target as NewsFragment).onChildScrollToTop()
            }
            1 -> {
                val activity = (target as NoticeFragment).activity
                // Back navigation runs only while the activity exists and is neither finishing nor
                // destroyed, so a late callback on a closing screen does nothing.
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
            2 -> {
                // p1 is the failure, possibly null, and is not inspected; posting false and null
                // stops loading and tells observers there is no news, and postValue allows this
                // from a background thread.
                p1 as Throwable?
                val commentNoticeViewModel = target as CommentNoticeViewModel
                commentNoticeViewModel.loadingLiveData.postValue(false)
                commentNoticeViewModel.newsLiveData.postValue(null)
            }
            3 -> {
                val it = p1 as View
                (target as ImageViewHolder).onClick.invoke(it, "close", ClickEvent.IMAGE_CLICK_TYPE_CLOSE)
            }
            4 -> {
                p1 as View
                // The tap is logged with the holder's from value as its origin, then
                // ProductionActivity opens with the fixed source MightInterest.
                val source = Analytics
                val holder = target as SourceTextHolder
                val source2 = holder.from
                source.logEvent("SubscribeBanner_MightInterest_Get_Click", "From", source2)
                ProductionActivity.Companion.start(holder.binding.root.context, "MightInterest")
            }
            5 -> {
                val list = p1 as List<NewsModel>?
                if (list != null) {
                    val fragment = target as MissingPersonFragment
                    var electionBinding = fragment.binding
                    // The refreshing state is read before it is cleared, so v records whether this
                    // result ended a pull-to-refresh, and RefreshEndEvent is posted only in that
                    // case.
                    val v = electionBinding?.refreshLayout?.isRefreshing ?: false
                    electionBinding?.refreshLayout?.setRefreshing(false)
                    if (v) {
                        val event = RefreshEndEvent()
                        val eventViewModel = ViewModelStoreHolder.eventViewModel
                        // With no shared event view model, the end-of-refresh event is dropped.
                        if (eventViewModel != null) {
                            eventViewModel.postEvent(false, RefreshEndEvent::class.java.name, event)
                        }
                    }
                    // An empty result shows a network error when offline and an empty view
                    // otherwise.
                    if (list.isEmpty()) {
                        if (!NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
                            fragment.showNetworkError()
                        } else {
                            fragment.showEmptyView()
                        }
                    } else {
                        fragment.showContentView()
                        val newsFeedAdapter = fragment.adapter
                        if (newsFeedAdapter != null) {
                            // v and the mode 0 are passed on to the commit callback, which runs
                            // after the list diff is applied.
                            newsFeedAdapter.submitList(list, ListCommitCallback(v, fragment, 0))
                        }
                    }
                }
            }
            6 -> {
                val it = p1 as View
                val appSettingActivity = target as AppSettingActivity
                // The dialog is created on the first tap and reused after that.
                if (appSettingActivity.loadingDialog == null) {
                    appSettingActivity.loadingDialog = LoadingDialogFragment()
                }
                val loadingDialog = appSettingActivity.loadingDialog
                if (loadingDialog != null) {
                    loadingDialog.showDialog(appSettingActivity.getSupportFragmentManager())
                }
                // The sign-out is started right after the dialog is shown, so the dialog is
                // visible while it runs.
                appSettingActivity.viewModel.signOutThirdParty(appSettingActivity, false)
            }
            7 -> {
                val it = p1 as View
                val pageSwitchViewHolder = target as PageSwitchViewHolder
                pageSwitchViewHolder.onClickLister.invoke(it, "noticeHide", ClickEvent.CLICK_NOTICE_OPEN)
                if (NetworkUtils.isNotificationEnabled(NewsApplication.getContext())) {
                    NewsApplication.getContext()
                }
                // The tap is logged with the holder's from value as the location.
                Analytics.logEvent("AllowNotice_Permission_Click", "location", pageSwitchViewHolder.from)
            }
            else -> {
                val list2 = p1 as List<NewsModel>?
                val fragment2 = target as EarthquakeInfoFragment
                var electionBinding2 = fragment2.binding
                // Unlike kind 5, a null list also reaches this branch, and the spinner, the scroll
                // listener's loadingFlag and the adapter's native refresh are all reset before the
                // result is checked.
                val v2 = electionBinding2?.refreshLayout?.isRefreshing ?: false
                electionBinding2?.refreshLayout?.setRefreshing(false)
                (fragment2.scrollListenerLazy.value as BackTopScrollListener).loadingFlag = false
                val newsFeedAdapter2 = fragment2.adapter
                if (newsFeedAdapter2 != null) {
                    newsFeedAdapter2.markNativeRefresh()
                }
                // Null and empty lists are both treated as empty here.
                if (list2 == null || list2.isEmpty()) {
                    fragment2.updateEmptyState()
                } else {
                    val newsFeedAdapter3 = fragment2.adapter
                    if (newsFeedAdapter3 != null) {
                        newsFeedAdapter3.submitList(list2, ListCommitCallback(v2, fragment2, 1))
                    }
                }
            }
        }
        // Unit is returned for every kind to satisfy the (Any?) -> Any signature.
        return Unit
    }
}
