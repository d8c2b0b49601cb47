/*
 * Routes a one-argument callback to one of many screens, dialogs and view models. The constructor
 * fixes a target object and an integer kind, and each invoke call picks a branch by kind. That
 * branch casts target, and p1 where it is used, to the type it expects, then runs that screen's
 * action. An instance can therefore be passed anywhere a Kotlin function value is expected, as a
 * listener or event handler. Only val fields are held, so no state carries between calls; every
 * branch returns Unit, and a wrong target or argument type makes a cast throw ClassCastException.
 */
package app.dispatch4

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.util.DisplayMetrics
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.common.android.coroutinehttp.lib.ApiException
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.RefreshWeatherUnitEvent
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper
import com.telrenia.android.localnews.deskwidget.MinSafetyMapDeskWidget
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.RealtimeNewsType
import com.telrenia.android.localnews.ui.comment.AllCommunityGuidelinesActivity
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.deskwidget.DeskWidgetQuickAddActivity
import com.telrenia.android.localnews.ui.dialog.BannedTipDialog
import com.telrenia.android.localnews.ui.dialog.BlockAdsDialogFragment
import com.telrenia.android.localnews.ui.dialog.CommunityGuidelinesDialog
import com.telrenia.android.localnews.ui.dialog.DelUserContentDialog
import com.telrenia.android.localnews.ui.dialog.LocationPermissionDialog
import com.telrenia.android.localnews.ui.dialog.NoticeListMoreDialog
import com.telrenia.android.localnews.ui.dialog.PushControlTestDialog
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.dialog.ReportCommentDialog
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.TimeTrendsTypeSelectDialog
import com.telrenia.android.localnews.ui.dialog.VideoSubscriptionGuideBDialogFragment
import com.telrenia.android.localnews.ui.election.ElectionCandidateActivity
import com.telrenia.android.localnews.ui.election.ElectionDiscussFragment
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.notice.BanAppealActivity
import com.telrenia.android.localnews.ui.home.video.BaseVideoFragment
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import com.telrenia.android.localnews.ui.me.favor.FavorNewsFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.search.SearchMediasFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.post.PostFeedFragment
import com.telrenia.android.localnews.ui.post.PostQuoteActivity
import com.telrenia.android.localnews.ui.vip.ProductFragment
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import com.tencent.mmkv.MMKV
import app.maps.SafetyReportTasks
import app.maps.CrimeMapLabels
import app.maps.SafetyMapCallbacks
import app.maps.MapArrowResetOnDismiss
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.video.FeedItem
import app.video.VideoItem
import androidx.sqlite.SQLiteStatement
import app.dbevent.WrappedDataEvent
import app.mycontent.AccountViewModel
import app.store.billing.RewardAdCallback
import app.res2.DrawableIds
import app.res2.StringRes
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.binding.SafetyMapBinding
import app.callbacks.ItemListPopup
import app.user.UserCenter
import app.share.ShareItemType
import push2.BitmapCallback
import ads.AdManager
import app.dispatch4.ElectionCandidateH2hViewHolder as RecordListTypeToken

// Dispatches click and event callbacks to the target according to kind.
class CallbackDispatcher2(val target: Any, val kind: Int) : Function1<Any?, Any?> {
    /**
     * kind is read on every call, so an instance always takes the same branch; values 0 through 28
     * pick a fixed branch, and any other value, negatives included, falls to the final else
     * branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val self = target as RecordListTypeToken
            // Only the first candidate for which isDemocrat() is true is used; with none, h2h is
            // null and the click does nothing.
            val h2h = self.candidates.firstOrNull { it.isDemocrat() }
            h2h?.let { dem ->
                val ctx = self.binding.root.context
                // If the root view's context is not a FragmentActivity, neither the analytics
                // event nor the candidate page happens.
                if (ctx is FragmentActivity) {
                    Analytics.logEvent("Election_Candidates_Who_Click", "from", "CandidatesH2h", "who", dem.name)
                    ElectionCandidateActivity.Launcher.start(ctx, dem.id)
                }
            }
            Unit
        }
        1 -> {
            val event = p1 as LikeShareEvent
            val self = target as BaseVideoFragment
            val videoAdapter = self.adapter
            val news = event.news
            val items = videoAdapter.items
            val count = items.size
            var idx = 0
            // A linear scan by newsId stops at the first VideoItem match; other FeedItem types are
            // skipped, and with no match nothing is changed or refreshed.
            while (true) {
                if (idx >= count) break
                val item = items.get(idx) as FeedItem
                if (item is VideoItem && item.news.newsId == news.newsId) {
                    val videoNews = item.news
                    // The counters and flags are copied onto the existing item's news object
                    // rather than replacing the item, so the adapter's list keeps the same
                    // entries.
                    videoNews.likeCount = news.likeCount
                    videoNews.shareCount = news.shareCount
                    videoNews.isLiked = news.isLiked
                    videoNews.isRead = news.isRead
                    // Only the matched row is notified, with changeActionMenuPayload as payload so
                    // the bind can tell this partial change from a full rebind; a match at index 3
                    // refreshes row 3 alone.
                    videoAdapter.notifyItemChanged(idx, videoAdapter.changeActionMenuPayload)
                    break
                }
                idx++
            }
            Unit
        }
        2 -> {
            val self = target as LoginActivity
            // The analytics event is sent only when mSource is set; the guest login runs either
            // way.
            self.mSource?.let { params ->
                Analytics.logEvent("Login_Guest", "From", params.from)
            }
            self.login(3)
            Unit
        }
        3 -> {
            val self = target as SafetyMapActivity
            // The arrow switches to its upper form while the popup is open;
            // MapArrowResetOnDismiss, registered below, is the listener attached to dismissal.
            self.binding.arrowIcon.setImageResource(DrawableIds.icon_line_arrow_upper_small)

            val popupSize = Point()
            // Screen size comes from display metrics; if reading them throws, 1080 by 1920 is
            // assumed so the popup still gets a width.
            try {
                val dm: DisplayMetrics = self.getResources().getDisplayMetrics()
                popupSize.x = dm.widthPixels
                popupSize.y = dm.heightPixels
            } catch (e: Exception) {
                popupSize.x = 1080
                popupSize.y = 1920
            }
            // The popup is two thirds of the screen width, with integer division first: 1080 gives
            // 360 then 720 pixels, while 1000 gives 333 then 666.
            val width = (popupSize.x / 3) * 2

            // Each dayLabels value is converted to Int and resolved with getString, so the values
            // must be string resource ids; list order follows the map's entry iteration order.
            val labels = CrimeMapLabels.dayLabels.entries
            val labelStrings = ArrayList<String>(labels.size)
            for (entry in labels) {
                labelStrings.add(self.getString(entry.value.toInt()))
            }

            // The cast to (Int, String) -> Unit throws unless SafetyMapCallbacks implements that
            // function type.
            val callback = SafetyMapCallbacks(self, 0)
            val popup = ItemListPopup(
                self,
                width,
                labelStrings,
                callback as (Int, String) -> Unit
            )
            popup.setOnDismissListener(MapArrowResetOnDismiss(self))
            // p1 is the clicked view and serves as the popup's anchor.
            popup.showAtAnchor(p1 as View)
            Unit
        }
        4 -> {
            val error = p1 as Throwable
            val self = target as SafetyReportActivity
            val scope = self.lifecycleScope
            // The error handling runs on the main dispatcher in the activity's lifecycleScope, so
            // it is cancelled if the activity is destroyed first.
            scope.launch(
                Dispatchers.Main,
                block = SafetyReportTasks.ErrorCoroutine(self, error, null)
            )
            Unit
        }
        5 -> {
            (target as FavorNewsFragment).refreshList()
            Unit
        }
        6 -> {
            // p1 must be an SQLiteStatement; it is wrapped in a WrappedDataEvent and handed to the
            // target handler's own invoke.
            val stmt = p1 as SQLiteStatement
            val event = WrappedDataEvent(stmt)
            (target as ViewActionHandler2).invoke(event)
            Unit
        }
        7 -> {
            val error = p1 as Throwable
            val self = target as AccountViewModel
            // postValue allows these updates from any thread; loading is set to false before the
            // error result is posted.
            self.loading.postValue(false)
            // An ApiException posts a Pair of its code and a null message, and any other Throwable
            // posts null, so observers see null as an error without a code.
            if (error is ApiException) {
                val apiEx = error
                self.errorResult.postValue(Pair(apiEx.code, null as String?))
            } else {
                self.errorResult.postValue(null)
            }
            Unit
        }
        8 -> {
            val self = target as NewsDetailActivity
            val news = self.news
            // With no news loaded the click is ignored. An item whose objType is New opens the
            // post screen quoting it, and anything else opens a plain post with start argument 2.
            if (news != null) {
                if (news.objType == ObjTypeEnum.New.type) {
                    Analytics.logEvent("NewsDetails_ApplyLink_Click", "From", "NewsDetail")
                    PostActivity.Companion.startWithQuote(self, news)
                } else {
                    Analytics.logEvent("Home_Post_Click", "From", "PostList")
                    PostActivity.Companion.start(self, 2)
                }
            }
            Unit
        }
        9 -> {
            val self = target as ProductFragment
            Analytics.logEvent("SubscribePage_NoAD_Click")
            // adLoaded holds isNoAdTimeOver(): when false a toast with App_NoADpop_Working is
            // shown and no ad is requested; when true a reward ad is requested.
            val adLoaded = AdManager.isNoAdTimeOver()
            if (!adLoaded) {
                ViewUtils.showToast(self.getString(StringRes.App_NoADpop_Working))
            } else {
                // A fresh BooleanRef, initially false, goes to RewardAdCallback together with the
                // activity and fragment; getActivity() is null once the fragment is detached, and
                // then no ad is shown.
                val activityRef = kotlin.jvm.internal.Ref.BooleanRef()
                val ctx = self.getActivity()
                if (ctx != null) {
                    AdManager.showRewardAd(ctx, "Reward", RewardAdCallback(ctx, activityRef, self))
                }
            }
            Unit
        }
        10 -> {
            val bitmap = p1 as Bitmap
            (target as BitmapCallback).invoke(bitmap)
            Unit
        }
        11 -> {
            val event = p1 as AddReplyEvent
            val replyInfo = event.replyInfo
            val newId = replyInfo.newsId
            val self = target as CommentListFragment
            // Replies for another news item are ignored; a match runs addReplySuspend in the
            // fragment's lifecycleScope, which cancels it when that lifecycle ends.
            if (newId == self.newsId) {
                val scope = self.lifecycleScope
                scope.launch { self.addReplySuspend(event) }
            }
            Unit
        }
        12 -> {
            val event = p1 as FollowEvent
            val self = target as SearchMediasFragment
            // position keeps the last matching index, so if one mediaId appears twice both items
            // get the new status but only the later row is notified.
            var position = -1
            val list = self.mAdapter.currentList
            // toMutableList copies the list but not its elements, so followStatus is set on the
            // same objects the adapter holds; null entries are skipped, and a follow gives 1 while
            // an unfollow gives 0.
            val items = list.toMutableList()
            items.forEachIndexed { index, item ->
                item?.let {
                    if (event.mediaId == item.mediaId) {
                        item.followStatus = if (event.isFollow) 1 else 0
                        position = index
                    }
                }
            }
            if (position != -1) {
                // The string payload changeFollow marks a follow-state-only change; with no match,
                // position stays -1 and nothing is notified.
                self.mAdapter.notifyItemChanged(position, "changeFollow")
            }
            Unit
        }
        13 -> {
            Analytics.logEvent("Widget_Add_Click", "From", "Me")
            // The widget is requested with MinSafetyMapDeskWidget and type Me, and fromWidget is
            // set once that call returns.
            val widgetType = DeskWidgetHelper.WidgetType.Me
            val self = target as DeskWidgetQuickAddActivity
            DeskWidgetHelper.addWidget(self, MinSafetyMapDeskWidget::class.java, widgetType)
            self.fromWidget = true
            Unit
        }
        14 -> {
            val self = target as BannedTipDialog
            // requireActivity throws if the dialog is detached. dismissCallback is cleared before
            // dismissing, so anything reading it during dismissal finds null.
            val ctx = self.requireActivity()
            BanAppealActivity.Launcher.start(ctx, self.from)
            self.dismissCallback = null
            // dismissAllowingStateLoss still dismisses after the host's state is saved, where
            // plain dismiss would throw.
            self.dismissAllowingStateLoss()
            Unit
        }
        15 -> {
            Analytics.logEvent("CommunityGuideline_SeeWeb_Click")
            val self = target as CommunityGuidelinesDialog
            val host = self.activity
            // Without a host activity nothing opens and the dialog stays shown.
            if (host != null) {
                // The stored agreement flag defaults to false, and an exception while reading MMKV
                // also counts as false; the page gets !accepted, so a missing flag passes true.
                val accepted = try {
                    MMKV.defaultMMKV().decodeBool("is_agree_community_guidelines", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                AllCommunityGuidelinesActivity.Launcher.start(host, !accepted)
                self.dismissAllowingStateLoss()
            }
            Unit
        }
        16 -> {
            val self = target as DelUserContentDialog
            val cm = self.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The dialog's content is copied under an empty clip label, then a copied toast shows
            // before the dialog closes.
            cm.setPrimaryClip(ClipData.newPlainText("", self.content))
            ViewUtils.showToast(StringRes.App_Share_Copied)
            self.dismissAllowingStateLoss()
            Unit
        }
        17 -> {
            val v = p1 as View
            val self = target as LocationPermissionDialog
            self.onActionClicked(v)
            Unit
        }
        18 -> {
            val self = target as NoticeListMoreDialog
            // The dialog is dismissed before onMuteClick runs, and the notice comes from the
            // dialog, not from p1.
            self.dismissAllowingStateLoss()
            self.onMuteClick.invoke(self.notice)
            Unit
        }
        19 -> {
            val dialog = RateDialogFragment()
            val self = target as PushControlTestDialog
            // A new RateDialogFragment is shown on the host activity's fragment manager with an
            // empty tag.
            dialog.show(self.requireActivity().getSupportFragmentManager(), "")
            Unit
        }
        20 -> {
            val self = target as RateDialogFragment
            self.selectRating(1)
            Unit
        }
        21 -> {
            // The report reason is logged under the key ObjType, and this cast also smart-casts
            // target, so report(4) below is called on ReportCommentDialog.
            Analytics.logEvent("Comment_Report_FraudSpam_Click", "ObjType", (target as ReportCommentDialog).getReportReason())
            val self = target
            self.report(4)
            Unit
        }
        22 -> {
            val self = target as ShareDialog
            self.onShareItemClicked(ShareItemType.ITEM_TELEGRAM)
            Unit
        }
        23 -> {
            val self = target as TimeTrendsTypeSelectDialog
            // ENTERTAINMENT is passed to selectionHolder before the dialog is dismissed.
            self.selectionHolder.invoke(RealtimeNewsType.ENTERTAINMENT)
            self.dismissAllowingStateLoss()
            Unit
        }
        24 -> {
            Analytics.logEvent("SubscribePageB_Short_NotInterested_Click")
            val self = target as VideoSubscriptionGuideBDialogFragment
            self.dismissAllowingStateLoss()
            Unit
        }
        25 -> {
            Analytics.logEvent("Election_Discuss_Post_Click")
            // requireContext throws if the fragment is detached; the post screen starts with
            // argument 1, unlike the 2 used from news detail.
            PostActivity.Companion.start((target as ElectionDiscussFragment).requireContext(), 1)
            Unit
        }
        26 -> {
            Analytics.logEvent("Post_ApplyLink_Click")
            val self = target as PostActivity
            // Starting PostQuoteActivity through resultLauncher sends its result to the callback
            // registered with that launcher.
            self.resultLauncher.launch(Intent(self, PostQuoteActivity::class.java))
            Unit
        }
        27 -> {
            val self = target as PostFeedFragment
            val activity = self.activity
            // The activity must exist and be neither finishing nor destroyed, or the click is
            // dropped without logging. VIP users go to the product page; others get the same
            // isNoAdTimeOver check as the subscribe page, where true shows the block-ads guide and
            // false shows a toast.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                Analytics.logEvent("NoAD_Icon_Click", "From", "Posts")
                if (UserCenter.isVip()) {
                    ProductionActivity.start(activity, "Post_VIPIcon")
                } else {
                    val adLoaded = AdManager.isNoAdTimeOver()
                    if (adLoaded) {
                        BlockAdsDialogFragment.Launcher.showGuide(
                            activity.getSupportFragmentManager(),
                            "Post_NoADIcon"
                        )
                    } else {
                        ViewUtils.showToast(activity.getString(StringRes.App_NoADpop_Working))
                    }
                }
            }
            Unit
        }
        28 -> {
            val self = target as LocationGuideActivity
            val launcher = self.permissionLauncher
            // With no permissionLauncher nothing happens; otherwise this app's details page in
            // system settings opens through it, addressed by a package URI built from the package
            // name.
            if (launcher != null) {
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.setData(Uri.fromParts("package", self.getPackageName(), null))
                launcher.launch(intent)
            }
            Unit
        }
        else -> {
            // The cast result is not kept; a different event type throws ClassCastException before
            // refreshWeatherUnit runs.
            p1 as RefreshWeatherUnitEvent
            val self = target as MainLocalFragment
            self.refreshWeatherUnit()
            Unit
        }
    }
}
