/*
 * Packs many small callbacks into one function type: each instance holds a target fixed at
 * construction and an integer kind, and invoke picks a branch by kind. Each branch casts target to
 * the object it works on and casts p1 to whatever the caller passes in. Some branches build a
 * request from target and call a method on the NewsApiService passed as p1, returning that call's
 * result unchanged. Others react to an event or to loaded data by updating a fragment, activity or
 * dialog, and most of these return Unit. A kind paired with the wrong target or argument type
 * fails with a ClassCastException at the cast, and any kind outside 0 to 28 opens the settings
 * screen from a MeFragment.
 */
package app.dispatch4

import election.ElectionScheduleViewHolder as ElectionItemHolder
import android.Manifest
import android.content.Intent
import android.os.Process
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.binding.NewsLinkBinding
import app.callbacks.HistoryTodayPopup
import app.dimen.Analytics
import app.dimen.CacheStore
import app.dimen.Logger2
import app.dimen.NetworkUtils
import app.dimen.ScheduleSaveBlock
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.location.CityLocator
import app.main.listeners.ColorRes
import app.font.EmptyView
import app.popup.AdTipPop
import post.PostFeedViewModel as PostTokenHolder
import app.res2.DrawableIds
import app.res2.StringRes
import app.user.NewsApiService
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.core.eventbus.RewardBlockHintPopEvent
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.model.NoticeModel
import com.telrenia.android.localnews.model.election.ElectionCandidateH2h
import com.telrenia.android.localnews.network.req.RecommendMediaReq
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.telrenia.android.localnews.ui.dialog.AddTopNewsWidgetTipDialog
import com.telrenia.android.localnews.ui.dialog.BlockAdsDialogFragment
import com.telrenia.android.localnews.ui.dialog.CommentMenuDialog
import com.telrenia.android.localnews.ui.dialog.ElectionScheduleSubscriptionDialog
import com.telrenia.android.localnews.ui.dialog.HintSwitchLanguageDialogFragment
import com.telrenia.android.localnews.ui.dialog.ShareImageToDialog
import com.telrenia.android.localnews.ui.dialog.UpgradedDialogFragment
import com.telrenia.android.localnews.ui.home.CitySearchFragment
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.home.ko.CardNewsFragment
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import com.telrenia.android.localnews.ui.home.video.BaseVideoFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeNorFragment
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment
import com.telrenia.android.localnews.ui.news.search.SearchNewsFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.post.SubjectNewsActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.topic.TopicFragment
import com.tencent.mmkv.MMKV
import `is`.i_2
import `is`.z0_2
import app.video.FeedItem
import app.video.VideoItem
import ui.FactionType

/**
 * Every branch casts target, so the pair of target and kind chosen by the creator decides which
 * cast must succeed.
 */
class ActionHandler(
    val target: Any?,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Branches that act only on target, such as the dialog dismissals, ignore p1 entirely.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // The request body carries only people_id, read from the candidate held in target.
            0 -> (p1 as NewsApiService).unfollowCandidate(HashMap<String, Any>().apply {
                put("people_id", (target as ElectionCandidateH2h).id)
            })

            1 -> {
                val t = target as ElectionItemHolder
                val data = t.item
                // Nothing happens when the holder has no bound item or its view context is not a
                // FragmentActivity, because the activity and its lifecycleScope are both handed on
                // with the schedule info.
                if (data != null && t.binding.root.context is FragmentActivity) {
                    val activity = t.binding.root.context as FragmentActivity
                    i_2.c(activity.lifecycleScope, null, null, ScheduleSaveBlock(data.scheduleInfo, activity, null), 3)
                }
                Unit
            }

            2 -> (target as CardNewsFragment).refresh()
            3 -> {
                val t = target as CommentNoticeFragment
                val list = p1 as List<NoticeModel>
                // The refresh spinner and the loading flag are reset before the list is built,
                // whatever the list holds, including an empty one.
                t.binding?.swipeRefresh?.isRefreshing = false
                t.exposureTracker?.loadingFlag = false
                // The list is copied into a mutable list so tip items can go in at the front
                // without touching the list passed in.
                val m = list.toMutableList()
                val vm = t.viewModel
                if (f0_2.f(vm.bannedType, vm.bannedTime) != 0) {
                    m.add(0, NoticeModel.BannedTipItem(vm.bannedType, vm.bannedTime))
                }
                // Both tips are inserted at index 0, so when both apply the network notice ends up
                // first and the banned tip second, ahead of the loaded notices.
                if (t.context != null && !NetworkUtils.isNetworkAvailable(t.context!!)) {
                    m.add(0, NoticeModel.RecommendNewsNotice(""))
                }
                t.adapter?.submitList(m)
                t.eventAppealShow()
                t.updateEmptyState()
            }

            4 -> {
                val event = p1 as NoInterestedEvent
                // Only VideoItem entries whose newsId differs from the event's are kept, so any
                // other item type in the adapter is dropped as well. For example, items a, b, c
                // with event b give a new list of a, c.
                val newFeedItems = ArrayList<VideoItem>()
                val t = target as BaseVideoFragment
                t.adapter.items.mapIndexed { _, item ->
                    if (item is VideoItem) {
                        if (event.newsId != item.news.newsId) {
                            newFeedItems.add(item)
                        }
                    }
                }
                try {
                    // With the new list a, c and index 1, lastNewsId becomes c. If the list has
                    // shrunk to index or fewer items, this step is skipped. Any throwable from
                    // this step is printed and swallowed so that setItems below still runs.
                    if (newFeedItems.size > t.index) {
                        t.adapter.lastNewsId = newFeedItems[t.index].news.newsId
                        i_2.c(t.lifecycleScope, z0_2.b, null,
                            BaseVideoFragment.a(t, newFeedItems[t.index].news, null), 2)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                t.adapter.setItems(newFeedItems)
            }

            // target is passed straight through as the request map.
            5 -> (p1 as NewsApiService).fetchPointsList(target as HashMap<String, Any>)
            6 -> {
                val event = p1 as NetworkChangeEvent
                val t = target as TopicFragment
                // The flag is cleared only when the network is available, so a later available
                // event still reloads.
                if (t.pendingReload) {
                    if (event.isAvailable) {
                        t.pendingReload = false
                        t.loadMore()
                    }
                }
                Unit
            }

            7 -> {
                // first is the page number of the response. A value of 0 or less leaves page,
                // loadable and the adapter unchanged, but the empty state below is still updated.
                // Whenever first is positive, second must be non-null.
                val response = p1 as Pair<Int, List<UserContent>?>
                val t = target as MyContentLikeNorFragment
                t.binding?.swipeRefresh?.isRefreshing = false
                t.decorationLazy.value.loadingFlag = false
                if (response.first > 0) {
                    // With page 2, a response for page 3 sets loadable to true, while a second
                    // response for page 2 sets it to false.
                    t.loadable = t.page != response.first
                    t.page = response.first
                    // Page 1 replaces the adapter's contents; any later page is appended to them.
                    if (t.page == 1) {
                        val adapter = t.adapterLazy.value
                        adapter.items.clear()
                        adapter.items.addAll(response.second!!)
                        adapter.notifyDataSetChanged()
                    } else {
                        val adapter = t.adapterLazy.value
                        adapter.items.addAll(response.second!!)
                        adapter.notifyDataSetChanged()
                    }
                }
                // The empty state is only touched while the binding exists. The EmptyView is
                // created and attached once, then reused by toggling its visibility.
                t.binding?.let { binding ->
                    if (t.adapterLazy.value.items.isEmpty()) {
                        if (t.emptyView == null) {
                            t.emptyView = EmptyView(t.requireContext()).apply {
                                showEmptyMessage(StringRes.App_NoData, DrawableIds.no_fabulous, ColorRes.emptyState)
                            }
                            t.emptyView?.attachTo(binding.root)
                        }
                        t.emptyView?.setVisibility(View.VISIBLE)
                        binding.recyclerView.setVisibility(View.GONE)
                    } else {
                        t.emptyView?.setVisibility(View.GONE)
                        binding.recyclerView.setVisibility(View.VISIBLE)
                    }
                }
                Unit
            }

            8 -> {
                // Runs in this order: null is stored under restore_main_bean, the activity
                // finishes, the launch intent is started with CLEAR_TOP, and then this process is
                // killed. If there is no launch intent, only the first two steps happen. Errors
                // are logged, not rethrown.
                CacheStore.put(null, "restore_main_bean")
                val t = target as MainActivity
                t.finish()
                try {
                    t.packageManager.getLaunchIntentForPackage(t.packageName)?.also {
                        t.packageName
                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        t.startActivity(it)
                        Process.killProcess(Process.myPid())
                    }
                } catch (e: Throwable) {
                    Logger2.logError("restartApplication", e)
                }
                Unit
            }

            9 -> {
                val event = p1 as LikeShareEvent
                val t = target as NewsLinkActivity
                // Counts and the like state are copied only when the event carries the same newsId
                // as the article shown. The interaction view is then rebound with the updated
                // model.
                t.news?.let { news ->
                    if (event.news.newsId == news.newsId) {
                        news.shareCount = event.news.shareCount
                        news.likeCount = event.news.likeCount
                        news.readCount = event.news.readCount
                        news.isLiked = event.news.isLiked
                        t.news?.let { t.getBinding().interactionView.setContentData(it) }
                    }
                }
                Unit
            }

            10 -> (p1 as NewsApiService).fetchCityAdminReportFlow(HashMap<String, Any>().apply {
                // Smart-casts target to City for the put calls below; report_type is always 3.
                target as City
                put("city_id", target.serviceCityId)
                put("lat", target.lat)
                put("lon", target.lng)
                put("country", target.iso)
                put("admin_name", target.stateNameAscii)
                put("city_name", target.cityNameAscii)
                put("report_type", 3)
            })

            11 -> {
                val event = p1 as NetworkChangeEvent
                val t = target as NewsListFragment
                // Uses the same pending-reload rule as kind 6, applied to NewsListFragment.
                if (t.pendingReload) {
                    if (event.isAvailable) {
                        t.pendingReload = false
                        t.loadMore()
                    }
                }
                Unit
            }

            12 -> {
                val t = target as SearchContentFragment
                val query = p1 as String?
                if (TextUtils.isEmpty(t.keyword) && TextUtils.isEmpty(query)) {
                    // keyword and query are both empty, nothing to search
                } else {
                    t.keyword = query ?: ""
                    t.binding?.refreshLayout?.isRefreshing = true
                    t.viewModel.search(t.keyword)
                }
            }

            13 -> {
                val e = p1 as BlockMediaEvent
                val t = target as SearchNewsFragment
                // Uses the view lifecycle owner's scope rather than the fragment's own.
                i_2.c(t.viewLifecycleOwner.lifecycleScope, null, null,
                    { t.removeBlockedMedia(e) }, 3)
                Unit
            }

            // target is the media identifier string, wrapped in RecommendMediaReq.
            14 -> (p1 as NewsApiService).recommendNewsMedia(RecommendMediaReq(target as String))

            15 -> (target as AddTopNewsWidgetTipDialog).dismissAllowingStateLoss()
            16 -> {
                val t = target as BlockAdsDialogFragment
                // The close click is logged before anything else, and the dialog is dismissed on
                // every path.
                Analytics.logEvent("NoAD_Close_Click", "From", t.fromSource)
                // A failure reading MMKV is treated as false, so the reward hint is still posted.
                val noNeedFirst = try {
                    MMKV.defaultMMKV().decodeBool("mmkv_key_reward_block_ad_no_need_first", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                if (!noNeedFirst) {
                    val rewardBlockHintPopEvent = RewardBlockHintPopEvent(t.fromSource)
                    // When the hint is to show on the main screen, the MainActivity dialog queue
                    // is disabled before the sticky event is posted.
                    if (rewardBlockHintPopEvent.showAtMain()) {
                        (t.activity as? MainActivity)?.dialogQueue?.enabled = false
                    }
                    ViewModelStoreHolder.eventViewModel?.postStickyEvent(false, RewardBlockHintPopEvent::class.java.name, rewardBlockHintPopEvent)
                }
                t.dismissAllowingStateLoss()
            }

            17 -> {
                val t = target as CommentMenuDialog
                // The block action is sent before the dialog is dismissed.
                t.sendAction("block")
                t.dismissAllowingStateLoss()
            }

            18 -> (target as ElectionScheduleSubscriptionDialog).dismissAllowingStateLoss()
            19 -> (target as HintSwitchLanguageDialogFragment).dismiss()
            20 -> (target as HistoryTodayPopup).dismiss()
            21 -> (target as ShareImageToDialog).dismissAllowingStateLoss()
            22 -> {
                Analytics.logEvent("Update2_Dialog_Iknown_Click")
                (target as UpgradedDialogFragment).dismissAllowingStateLoss()
            }

            23 -> {
                val t = target as AdTipPop
                // Dismisses only while the host activity is neither finishing nor destroyed.
                if (t.activity3.isFinishing || t.activity3.isDestroyed) {
                } else {
                    t.dismiss()
                }
            }

            24 -> {
                val t = target as PostActivity
                // Toggles the camp: REPUBLIC becomes NULL, and any other value becomes REPUBLIC.
                t.electionCamp =
                    if (t.electionCamp == FactionType.REPUBLIC) FactionType.NULL else FactionType.REPUBLIC
                t.updateElectionChecks()
            }

            25 -> (p1 as NewsApiService).fetchUgcByCountry(HashMap<String, Any>().apply {
                val token = (target as PostTokenHolder)
                put("token", token.token)
                // An empty or null token gives refresh_mode 0; any other token gives 1.
                put("refresh_mode", if (TextUtils.isEmpty(token.token)) 0 else 1)
            })

            26 -> (target as SubjectNewsActivity).finish()
            27 -> {
                (target as CitySearchFragment).permissionLauncher?.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
                Unit
            }
            28 -> {
                // The click is logged even when no city is chosen. In that case nothing is saved
                // and the activity stays open.
                Analytics.logEvent("First_CityChoose_Confirm_Click")
                val t = target as LocationGuideActivity
                t.currentCity?.let {
                    MainLocalFragment.chooseCitySource = "First_CityChoose_Confirm"
                    CityLocator.CityLocatorHelper.setCurrentCity(it)
                    t.finish()
                }
                Unit
            }

            else -> with((target as MeFragment)) {
                requireActivity().let {
                    val intent = Intent(it, AppSettingActivity::class.java)
                    if (it == null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    it.startActivity(intent)
                }
            }
        }
    }
}
