/*
 * Runs one of many screen callbacks through a single function object: the kind code given to the
 * constructor picks a branch in invoke, which casts target, and the argument where one is used, to
 * the types that branch expects. Most branches just forward to the target, for example to dismiss
 * a view, post a value, start an activity or launch a coroutine. A few branches choose between
 * outcomes based on the target's state: the election list result, the Me tab jump, the lock screen
 * finish, the blacklist removal and the location permission path. A target of the wrong type for
 * its kind fails at the cast.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ElectionBinding
import databinding.ActivityLocationGuideBinding as LocationGuideBinding
import databinding.FragmentMeBinding as MeFragmentBinding
import app.dimen.Analytics
import app.dimen.ViewUtils
import ui.ElectionListCommitCallback as ScheduleCommitCallback
import app.home.CitySearchDataCoroutine
import app.localnews.util.AdCallbackAdapter
import app.dimen.NetworkUtils
import app.notice.CacheClearAction
import app.callbacks.ViewActionHandler as ActionCallback
import permission.PermissionRequest
import app.popup.CityNoFindTipPop
import app.post.NewsStateViewModel
import app.push2.BaseLockScreenActivity
import app.res2.StringRes
import app.settings.MediaIdFilter
import app.ui.base.ErrorViewModel
import com.telrenia.android.localnews.core.eventbus.RewardBlockHintPopEvent
import com.telrenia.android.localnews.core.eventbus.UnBlockMediaEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.dialog.LocationPermissionDialog
import com.telrenia.android.localnews.ui.dialog.VideoSubscriptionGuideADialogFragment
import com.telrenia.android.localnews.ui.election.ElectionScheduleFragment
import com.telrenia.android.localnews.ui.home.CitySearchFragment
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.BlackListActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.telrenia.android.localnews.ui.settings.TopicsManagerActivity
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import com.telrenia.android.localnews.widget.interaction.InteractionCommentView
import kotlinx.coroutines.launch

// Shared callback; [kind] selects what is done with [target] and the argument
class EventActionHandler(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Any kind outside 0..15 falls to the else branch, which treats target as an
        // ErrorViewModel and posts its errorState into loadState.
        when (kind) {
            0 -> {
                val fragment = target as VideoSubscriptionGuideADialogFragment
                // This branch returns before logging or navigating when the fragment has no
                // activity, for example after it has been detached.
                val activity = fragment.activity ?: return
                Analytics.logEvent("SubscribePageA_Short_SwipeButton_Click")
                ProductionActivity.start(activity, "SubscribePageA_Short")
                fragment.dismissAllowingStateLoss()
            }
            1 -> {
                val popup = target as CityNoFindTipPop
                popup.dismiss()
            }
            2 -> {
                val list = p1 as List<*>?
                val fragment = target as ElectionScheduleFragment
                val binding = fragment.binding as ElectionBinding?
                val canLoadMore = binding?.refreshLayout?.isRefreshing ?: false
                binding?.refreshLayout?.isRefreshing = false
                // Both null and empty lists end here, and the connection check decides which view
                // is shown: offline gives the network error view and online gives the empty view.
                if (list == null || list.isEmpty()) {
                    if (!NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
                        fragment.showNetworkError()
                    } else {
                        fragment.showEmptyView()
                    }
                } else {
                    fragment.showContentView()
                    fragment.adapter?.markNativeRefresh()
                    val adapter = fragment.adapter as ListAdapter<Any, RecyclerView.ViewHolder>?
                    @Suppress("UNCHECKED_CAST")
                    adapter?.submitList(list as List<Any>, ScheduleCommitCallback(canLoadMore, fragment))
                }
            }
            3 -> {
                val news = p1 as News
                (target as NewsStateViewModel).newsLiveData.postValue(news)
            }
            4 -> {
                val list = p1 as ArrayList<com.telrenia.android.localnews.model.City>?
                val fragment = target as CitySearchFragment
                // The list may be null; it is handed unchanged to the coroutine, which runs in the
                // fragment's lifecycleScope and is therefore cancelled when the fragment is
                // destroyed.
                fragment.lifecycleScope.launch { CitySearchDataCoroutine(fragment, list)() }
            }
            5 -> {
                val activity = target as LocationGuideActivity
                val binding = activity.binding
                binding.llBottomLoading.visibility = View.GONE
                ViewUtils.showToast(StringRes.App_Location_Failed)
                activity.showCurrentCity()
            }
            6 -> {
                val event = p1 as RewardBlockHintPopEvent
                // Events from any other source are ignored, so this handler reacts only to events
                // whose from is "Local_NoADIcon".
                if (event.from == "Local_NoADIcon") {
                    val fragment = target as MainLocalFragment
                    fragment.lifecycleScope.launch { MainLocalFragment.RewardBlockHintCoroutine(fragment).load() }
                }
            }
            7 -> {
                val fragment = target as MeFragment
                fragment.selectPostTab()
                // The pager is moved only while the fragment is resumed, jumping to page index 2
                // without a smooth scroll; otherwise the request is kept in pendingSecondTabJump.
                if (fragment.isResumed) {
                    val binding = fragment.binding
                    binding?.pager?.setCurrentItem(2, false)
                } else {
                    fragment.pendingSecondTabJump = true
                }
            }
            8 -> {
                val activity = target as BaseLockScreenActivity
                // The activity finishes only when dismissMode is 1; for any other mode the
                // callback does nothing.
                if (activity.dismissMode == 1) {
                    activity.finish()
                }
            }
            9 -> {
                (target as InteractionCommentView).onCommentClick()
            }
            10 -> {
                DiscoveryMediaActivity.start((target as FollowFragment).activity)
            }
            11 -> {
                Analytics.logEvent("Me_FollowingTopics_Click")
                // This is a nullable cast, so a null target still logs the event but starts no
                // activity.
                val activity = target as AppSettingActivity?
                activity?.let { it.startActivity(Intent(it, TopicsManagerActivity::class.java)) }
            }
            12 -> {
                val event = p1 as UnBlockMediaEvent
                val activity = target as BlackListActivity
                val adapter = activity.adapter
                val mediaId = event.mediaId
                // removeIf drops every item whose media id matches. The adapter is notified only
                // when at least one item was removed, while the empty state is refreshed in every
                // case.
                if (adapter.items.removeIf(MediaIdFilter(mediaId)::invoke)) {
                    adapter.notifyDataSetChanged()
                }
                activity.refreshEmptyState()
            }
            13 -> {
                val activity = target as LocationActivity
                activity.permissionLauncher?.launch("android.permission.ACCESS_COARSE_LOCATION")
            }
            14 -> {
                val fragment = target as LocationSettingFragment
                val ctx = fragment.requireActivity()
                // A result of 0 is PackageManager.PERMISSION_GRANTED. If the permission is already
                // granted, or a rationale should be shown, the request is made directly; otherwise
                // an explanation dialog is shown first.
                if (ContextCompat.checkSelfPermission(ctx, "android.permission.ACCESS_COARSE_LOCATION") == 0 ||
                    ActivityCompat.shouldShowRequestPermissionRationale(ctx, "android.permission.ACCESS_COARSE_LOCATION")
                ) {
                    val request = PermissionRequest(fragment.activity)
                    request.addPermission("android.permission.ACCESS_COARSE_LOCATION")
                    request.request(AdCallbackAdapter(fragment))
                } else {
                    val dialog = LocationPermissionDialog()
                    // The allow button is wired to a ViewActionHandler with kind 14, not to this
                    // class.
                    dialog.setAllowCallback(ActionCallback(fragment, 14))
                    dialog.onCancelCallback = CacheClearAction(5)
                    dialog.showFrom(fragment.childFragmentManager, "CityChoose")
                }
            }
            15 -> {
                (target as NewsNotificationSettingsActivity).updatePermissionTip()
            }
            else -> {
                (target as ErrorViewModel<*>).loadState.postValue(target.errorState)
            }
        }
    }
}
