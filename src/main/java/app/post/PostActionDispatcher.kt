/*
 * Routes one function call to one of nine behaviors chosen by the integer kind fixed at
 * construction, so a single function type can stand in for many small screen callbacks. The target
 * given with the kind is cast to the class that kind expects, and the argument p1 is cast per
 * case: a success flag, a height, an unblock event or an API service. A mismatched target or
 * argument throws a ClassCastException only when invoke runs, not at construction. Kinds 0 through
 * 7 act on screens and return Unit; every other kind sends a preference update and returns its
 * result.
 */
package app.post

import app.dimen.ViewUtils
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.callback.MultiTypeCallback
import app.dimen.Analytics
import app.dimen.ConfettiUtils
import filter.ItemFilterPredicate as PredicateWrapper
import app.dimen.UserIdFilter
import app.res2.StringRes
import app.user.NewsApiService
import com.telrenia.android.localnews.core.eventbus.UnBlockUserEvent
import com.telrenia.android.localnews.network.req.PreferenceReq
import com.telrenia.android.localnews.ui.home.CitySearchFragment
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.post.PostFeedFragment
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.BlackListActivity
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity
import kotlinx.coroutines.launch
import ui.FactionType

// One callback per [kind]; [target] is the object the selected callback acts on.
class PostActionDispatcher(private val target: Any, private val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val activity = target as PostActivity
                // Toggles the camp: MX_PAN becomes NULL, and any other value, NULL included,
                // becomes MX_PAN; the checks are redrawn afterwards to match.
                activity.electionCamp = if (activity.electionCamp == FactionType.MX_PAN) FactionType.NULL else FactionType.MX_PAN
                activity.updateElectionChecks()
            }
            1 -> {
                val fragment = target as PostFeedFragment
                // Emptying the items first means the refresh starts from an empty list instead of
                // the entries already shown.
                fragment.postViewModel.items.clear()
                fragment.refresh()
            }
            2 -> {
                val fragment = target as CitySearchFragment
                // Throws if p1 is null or not a Boolean.
                val isSuccess = p1 as Boolean
                // On success the dialog is closed through cleanDone with an empty completion; on
                // failure it is dismissed with state loss allowed and a toast reports the failure.
                if (isSuccess) fragment.loadingDialog.cleanDone {}
                else {
                    fragment.loadingDialog.dismissAllowingStateLoss()
                    ViewUtils.showToast(StringRes.App_Report_Submit_Fail)
                }
            }
            3 -> {
                val fragment = target as MainLocalFragment
                val binding = fragment.binding
                if (binding != null)
                {
                    val viewPager = binding.viewPager
                    ConfettiUtils.configurePager(viewPager)
                    // The binding is read again, so this inner block also does nothing when it has
                    // become null.
                    val binding2 = fragment.binding
                    if (binding2 != null)
                    {
                        val viewPager2 = binding2.viewPager
                        viewPager2.adapter = fragment.pagerAdapter.value
                        fragment.setupTabs()
                        val callback2 = MultiTypeCallback(fragment, 16)
                        val tabLayout2 = binding2.tabLayout
                        com.google.android.material.tabs.TabLayoutMediator(tabLayout2, viewPager2, callback2).attach()
                        // Passing false selects the stored tab without a scroll animation.
                        viewPager2.setCurrentItem(MainLocalFragment.selectedTab, false)
                        viewPager2.offscreenPageLimit = 1
                        viewPager2.post(com.amazon.device.ads.ViewDispatchRunnable(fragment, 7))
                    }
                    viewPager.offscreenPageLimit = 1
                    viewPager.registerOnPageChangeCallback(MainLocalFragment.PageChangeCallback(fragment))
                }
                // Reset whether or not a binding existed, so the loading flag is not left set when
                // the view is gone.
                fragment.isLoadingTabs = false
            }
            4 -> {
                val fragment = target as MeFragment
                val coroutineLauncher = fragment.lifecycleScope
                val fragmentCoroutine = MeFragment.NoticeLoadCoroutine(fragment, null)
                coroutineLauncher.launch(block = fragmentCoroutine)
            }
            5 -> {
                val fragment = target as FollowFragment
                // Throws if p1 is not an Int; the height is in the same units the layout params
                // use.
                val height2 = p1 as Int
                val binding2 = fragment.emptyStateBinding
                if (binding2 != null)
                {
                    val view = binding2.spaceView
                    if (view != null)
                    {
                        val lP = view.layoutParams
                        if (lP != null) {
                            // Applied only when the binding, the space view and its layout params
                            // are all non-null; otherwise nothing changes.
                            lP.height = height2
                        }
                    }
                }
            }
            6 -> {
                // Logged before the null check, so the event is recorded even when the target is
                // null and no screen opens.
                Analytics.logEvent("Me_FollowingMedia_Click")
                val context = target as AppSettingActivity?
                if (context != null) {
                    context.startActivity(Intent(context, DiscoveryMediaActivity::class.java))
                }
            }
            7 -> {
                val activity = target as BlackListActivity
                val eventBlockUser = p1 as UnBlockUserEvent
                // removeIf returns true only when at least one item matched the predicate built
                // from the event's user id, so the adapter is notified only after a real removal.
                if (activity.adapter.items.removeIf(PredicateWrapper(1, UserIdFilter(eventBlockUser.userId, 2))))
                {
                    activity.adapter.notifyDataSetChanged()
                }
                // Runs even when nothing was removed, so the empty state is always rechecked.
                activity.refreshEmptyState()
            }
            else -> {
                // Reached for any kind outside 0 to 7, negatives included; because of generic
                // erasure the cast checks only that target is an ArrayList.
                return (p1 as NewsApiService).updatePreference(PreferenceReq(target as ArrayList<String>))
            }
        }

        return Unit
    }
}
