/*
 * Runs one of eleven callback bodies, selected by kind, against the target it was built with and
 * the argument p1 passed at call time. Each branch casts target and p1 to the types that branch
 * expects, so pairing a kind with the wrong target or argument makes the cast throw. The branches
 * update election candidate lists, city selection, tab switching, the Me badge, lock-screen
 * closing, notification-prompt dismissal, comment opening, the follow feed, location settings,
 * push categories and media follow status. Only kind 9 returns a result of its own; every other
 * kind returns Unit.
 */
package ui

import android.view.View
import app.dimen.Analytics
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.feed.MediaAdapter2
import app.listeners.ClickHandler
import app.user.NewsApiService
import app.dimen.NetworkUtils
import app.font.NoNetworkView
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.HomeClickEvent
import com.telrenia.android.localnews.core.eventbus.ManageCityTabSwitchEvent
import com.telrenia.android.localnews.core.eventbus.MeFragmentRefreshTabBadge
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.election.ElectionCandidateFragment
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.settings.discovery.MediaFragment
import com.telrenia.android.localnews.widget.NoticePermissionFloatingView
import com.telrenia.android.localnews.widget.interaction.InteractionCommentView
import com.tencent.mmkv.MMKV
import java.util.ArrayList
import app.push2.BaseLockScreenActivity

class ViewActionHandler(val target: Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Receives the candidate list for an election fragment and stops the pull-to-refresh
            // spinner. It then submits a non-empty list, shows a network error when offline, or
            // shows the empty view when online with no data.
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val candidates = p1 as List<Nothing>?
                val fragment = target as ElectionCandidateFragment
                val binding = fragment.binding
                // Read before the spinner is cleared, so the commit callback receives whether a
                // refresh was in progress.
                val wasRefreshing = binding?.swipeRefresh?.isRefreshing == true
                binding?.swipeRefresh?.isRefreshing = false
                if (!candidates.isNullOrEmpty()) {
                    fragment.hideEmptyView()
                    fragment.adapter?.markNativeRefresh()
                    fragment.adapter?.submitList(candidates, ElectionListCommitCallback(wasRefreshing, fragment))
                } else if (!NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
                    fragment.showNetworkError()
                } else {
                    fragment.showEmptyView()
                }
            }
            // Stores the chosen city on the location guide activity and shows its display name.
            1 -> {
                val city = p1 as City
                val activity = target as LocationGuideActivity
                activity.selectedCity = city
                activity.binding.cityName.text = city.displayName
            }
            // Moves the local news pager to the tab of the city named in the event.
            2 -> {
                val event = p1 as ManageCityTabSwitchEvent
                val fragment = target as MainLocalFragment
                // Tab to show; stays 0 when the city is not in the list
                var tabIndex = 0
                var index = 0
                for (item in MainLocalFragment.followCityList) {
                    if (item.id == event.cityId) {
                        // Example: with headerCount 2 and the city at index 2 of followCityList,
                        // the tab is 4 and is saved as pendingTabIndex. If no city matches, the
                        // pager goes to tab 0 and pendingTabIndex is left unchanged.
                        tabIndex = index + fragment.headerCount
                        MainLocalFragment.pendingTabIndex = tabIndex
                        break
                    }
                    index++
                }
                // The pager is not moved while the activity is finishing; requireActivity throws
                // if the fragment is detached.
                if (!fragment.requireActivity().isFinishing) {
                    fragment.binding?.viewPager?.setCurrentItem(tabIndex, false)
                }
            }
            // The badge event's contents are unused. The Me tab badge is refreshed only when the
            // host activity is a MainActivity, using the fragment's tab index.
            3 -> {
                p1 as MeFragmentRefreshTabBadge
                val fragment = target as MeFragment
                val activity = fragment.requireActivity()
                if (activity is MainActivity) {
                    activity.setupMeBadge(fragment.tabIndex)
                }
            }
            // On a home click, the lock-screen activity runs onScreenReady. A close event specific
            // to the pending action is logged for the crime-map and forced-news actions, and the
            // general full-screen close event with the action is logged for every action. The
            // activity then finishes.
            4 -> {
                p1 as HomeClickEvent
                val activity = target as BaseLockScreenActivity
                activity.onScreenReady()
                val action = activity.pendingAction
                when (action) {
                    "New_CrimeMap_Local", "New_CrimeMap" -> {
                        Analytics.logEvent("CrimeMap_AC_Close_Click", "location", "Home")
                    }
                    "New_ForceNews_Local" -> {
                        Analytics.logEvent("News_AC_Close_Click", "location", "Home")
                    }
                }
                Analytics.logEvent("FullScreen_AC_Close_Click", "location", "Home", "From", activity.pendingAction)
                activity.finish()
            }
            // Skipping the notification permission prompt logs the view's from value and saves the
            // current time in milliseconds under the close-time key.
            5 -> {
                p1 as View
                Analytics.logEvent("AllowNotice_Permission_Skip", "location", (target as NoticePermissionFloatingView).from)
                val currTime = System.currentTimeMillis()
                try {
                    MMKV.defaultMMKV().encode("key_last_click_notice_permission_dialog_close_time", currTime)
                } catch (e: Exception) {
                    e.toString()
                }
                // The view is hidden even when saving the time failed.
                target.setVisibility(View.GONE)
            }
            // Opens the comment list for the view's news item; when news is null nothing happens.
            6 -> {
                p1 as View
                val view = target as InteractionCommentView
                val news = view.news
                news?.let {
                    val context = view.getContext()
                    CommentListActivity.start(context, news.objType, news.newsId, true, false)
                }
            }
            // Applies a loaded follow-feed page to FollowFragment. It chooses between the
            // no-network view, the empty state, full content or a footer payload update, based on
            // the network flag, whether the adapter already shows items, and whether the page has
            // news.
            7 -> {
                val liveData = p1 as NewsLiveData
                val loadKey = liveData.loadKey
                val fragment = target as FollowFragment
                fragment.currentPage = loadKey
                // A FollowMediaItem at the head of the page is moved into followMediaItem.
                // Example: a page [FollowMediaItem, a, b] leaves [a, b] in liveData.news; a page
                // starting with any other item is left as is.
                liveData.news?.let { news ->
                    val newsModel = news.firstOrNull()
                    if (newsModel != null && newsModel is NewsModel.FollowMediaItem) {
                        fragment.followMediaItem = newsModel
                        val newsList = news.toMutableList()
                        newsList.remove(newsModel)
                        liveData.news = newsList
                    }
                }
                if (liveData?.noNetWork == true) {
                    val currentList = fragment.adapter?.currentList ?: emptyList()
                    if (currentList.isEmpty()) {
                        if (liveData.news.isEmpty()) {
                            // The no-network view is created and attached only once and reused on
                            // later failures, while its retry handler is rebound every time.
                            if (fragment.loadingView == null) {
                                val context = fragment.requireContext()
                                val noNetworkView = NoNetworkView(context)
                                fragment.loadingView = noNetworkView
                                noNetworkView.attachTo(fragment.binding?.root)
                            }
                            fragment.loadingView?.bindRetry(ClickHandler(fragment, 7))
                            fragment.binding?.list?.setVisibility(View.GONE)
                            fragment.emptyStateBinding?.root?.setVisibility(View.GONE)
                            fragment.loadingView?.setVisibility(View.VISIBLE)
                        } else {
                            fragment.showContent(liveData.news)
                        }
                    } else {
                        // With items already on screen, the list stays visible even offline; an
                        // empty page only sends a payload to the last item.
                        fragment.loadingView?.setVisibility(View.GONE)
                        fragment.binding?.list?.setVisibility(View.VISIBLE)
                        fragment.emptyStateBinding?.root?.setVisibility(View.GONE)
                        fragment.adapter?.let { adapter ->
                            if (liveData.news.isEmpty()) {
                                val size = adapter.currentList.size
                                // Example: with 5 items the payload goes to position 4; with a
                                // single item nothing is notified.
                                if (size > 1) {
                                    fragment.adapter?.notifyItemChanged(size - 1, "follow_expand_no_network")
                                }
                            }
                        }
                    }
                } else {
                    val currentList = fragment.adapter?.currentList ?: emptyList()
                    if (currentList.isEmpty()) {
                        if (liveData.news.isEmpty()) {
                            fragment.loadingView?.setVisibility(View.GONE)
                            fragment.binding?.let { binding ->
                                val emptyStateBinding = fragment.emptyStateBinding
                                // The first empty result inflates the empty-state stub. Later
                                // empty results show the existing layout again, rebind the saved
                                // media item and start the refresh spinner.
                                if (emptyStateBinding == null) {
                                    binding.emptyContent.inflate()
                                } else {
                                    binding.emptyContent.setVisibility(View.VISIBLE)
                                    fragment.followMediaItem?.let { mediaItem ->
                                        fragment.expandHelper?.bind(mediaItem)
                                    }
                                    // This spinner is turned off again at the end of the same
                                    // call, because the closing step stops any active spinner.
                                    binding.swipeRefresh.setRefreshing(true)
                                }
                            }
                            fragment.binding?.list?.setVisibility(View.GONE)
                        } else {
                            fragment.showContent(liveData.news)
                        }
                    } else if (liveData.news.isEmpty()) {
                        val size = fragment.adapter?.currentList?.size ?: 0
                        if (size > 1) {
                            fragment.adapter?.notifyItemChanged(size - 1, "follow_expand_empty")
                        }
                    } else {
                        fragment.loadingView?.setVisibility(View.GONE)
                        fragment.binding?.list?.setVisibility(View.VISIBLE)
                        fragment.emptyStateBinding?.root?.setVisibility(View.GONE)
                        fragment.submitNewsList(liveData.news)
                    }
                }
                // Runs on every path through kind 7: a RefreshEndEvent is posted through the
                // shared event view model, the spinner is stopped and isLoading is reset.
                val refreshEndEvent = RefreshEndEvent()
                ViewModelStoreHolder.eventViewModel?.postEvent(false, RefreshEndEvent::class.java.name, refreshEndEvent)
                fragment.binding?.swipeRefresh?.let { swipe ->
                    if (swipe.isRefreshing) {
                        swipe.setRefreshing(false)
                    }
                }
                fragment.isLoading = false
            }
            // Logs the located-change click and then asks the location settings fragment to
            // navigate.
            8 -> {
                p1 as View
                Analytics.logEvent("LocationSetting_LocatedChange_Click")
                (target as LocationSettingFragment).navigateTo(6)
            }
            // Here target is the request body map and p1 is the API service; the call's result is
            // returned instead of Unit.
            9 -> {
                @Suppress("UNCHECKED_CAST")
                return (p1 as NewsApiService).updatePushByCategory(target as HashMap<String, Any>)
            }
            else -> {
                p1 as FollowEvent
                if (p1.from != 3) {
                    val mediaId = p1.mediaId
                    val isFollow = p1.isFollow
                    // itemCount holds the fragment's adapter, which is cast to MediaAdapter2
                    // below; when it is null, the event is dropped.
                    val itemCount = (target as MediaFragment).adapter
                    if (itemCount != null) {
                        val followStatus = if (isFollow) 1 else 0
                        val items: ArrayList<NewsMediaV2> = (itemCount as MediaAdapter2).items
                        val sz = items.size
                        var i = 0
                        while (i < sz) {
                            val it = items[i]
                            if (it.mediaId == mediaId) {
                                it.followStatus = followStatus
                                itemCount.notifyItemChanged(i)
                                // Stops at the first match, so only one position is redrawn.
                                // Example: a follow event for the item at index 2 sets its
                                // followStatus to 1 and notifies position 2.
                                break
                            }
                            i++
                        }
                    }
                }
            }
        }
        // Reached by every kind except 9, which returns earlier.
        return Unit
    }
}
