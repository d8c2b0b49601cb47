/*
 * Maps an integer actionId to one of many small callbacks, so a single function type (Any?) ->
 * Any? can stand in for each of them. An instance is built with a target and an id; when invoked
 * with data, invoke casts target and data to the types that branch expects and runs that branch.
 * Most branches act on the target for side effects and end at the final return of Unit; branches
 * 0, 10 and 25 return a computed value instead. Any id outside 0 to 28 falls through to the
 * notice-permission branch, and a target or data of another type than a branch casts to throws
 * ClassCastException.
 */
package app.dispatch4

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import com.telrenia.android.localnews.AppConfig
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.deskwidget.BigGoogleTrendsDeskWidget
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushNewsRecord
import com.telrenia.android.localnews.model.UserNewsTag
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.deskwidget.DeskWidgetQuickAddActivity
import com.telrenia.android.localnews.ui.dialog.AdRewardBlockAdsRetainFragment
import com.telrenia.android.localnews.ui.dialog.AiSummaryReportDialogFragment
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.home.ko.CardNewsFragment
import com.telrenia.android.localnews.ui.home.news.ChargeNewsFragment
import com.telrenia.android.localnews.ui.home.weather.WeatherAlertDetailActivity
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment
import com.telrenia.android.localnews.ui.news.search.SearchMediasFragment
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.task.TaskActivity
import com.telrenia.android.localnews.ui.task.loadUserPointsCoroutine
import com.telrenia.android.localnews.ui.task.reading.HistoryTaskRankingListActivity
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import com.telrenia.android.localnews.ui.vip.ProductFragment
import com.telrenia.android.localnews.widget.reading.ReadingMasterStatusView

import app.ui.base.BaseDialogActivity
import app.user.NewsApiService
import app.callbacks.ItemListPopup
import app.callbacks.NoticeTipEnum
import app.callbacks.RewardHintPopup
import app.dimen.Analytics
import app.dimen.ViewUtils
import share.image.ShareImageCallback as ActionHandler
import app.mycontent.MyContentPostViewModel
import app.res2.DrawableIds
import app.res2.StringRes
import ui.factory.ActivityDismissListener
import app.share.ShareHelper
import ads.AdManager
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.database.DatabaseConnection
import app.room.DbOwner
import androidx.room.util.getColumnIndex
import app.util.ActivityUtils

import java.util.Objects

/**
 * 按 actionId 分派的回调集合
 */
@Suppress("UNCHECKED_CAST")
class ActionDispatcher2(
    val target: Any?, // 目标对象，可以是Activity/Fragment/Adapter/ViewHolder等任何类型
    val actionId: Int, // 操作ID，用于标识不同的操作
) : (Any?) -> Any? {
    /**
     * Each branch relies on the caller pairing actionId with matching target and data types; the
     * when is used as a statement, so only explicit returns hand back something other than Unit.
     */
    override fun invoke(data: Any?): Any? {
        when (actionId) {
            0 -> {
                // The request parameters carry only the candidate id under people_id, and whatever
                // fetchCandidateDetail returns goes back to the caller unchanged.
                val map = HashMap<String, Any>()
                map["people_id"] = (target as ElectionCandidate).id
                return (data as NewsApiService).fetchCandidateDetail(map)
            }

            1 -> (target as CardNewsFragment).apply {
                // 网络状态改变时自动刷新
                if (needRefresh) {
                    // The flag is cleared only when the event reports the network available, so an
                    // event reporting no network keeps the pending refresh.
                    if ((data as NetworkChangeEvent).isAvailable) {
                        needRefresh = false
                        // Clearing needRefresh before autoRefresh means a later available-network
                        // event does nothing until the flag is set again.
                        autoRefresh()
                    }
                }
            }

            2 -> (target as ReadingMasterStatusView).apply {
                // Nothing opens when the view has no context or ActivityUtils finds no activity
                // for it; the 8 is passed to CitySearchActivity.createIntent as is.
                context?.let { ctx ->
                    ActivityUtils.findActivity(ctx)?.let { activity ->
                        activity.startActivity(CitySearchActivity.createIntent(activity, 8))
                    }
                }
            }

            3 -> target as ChargeNewsFragment

            4 -> (target as ShareAppActivity).apply {
                // When shareToApp returns false, StringRes.App_Share_install is shown as a toast
                // instead.
                if (!ShareHelper.shareToApp(this, data as Uri)) {
                    ViewUtils.showToast(StringRes.App_Share_install)
                }
            }

            // Here target itself is the callback: data, possibly null, is forwarded as a Drawable?
            // and the lambda's result is dropped in favour of the final return.
            5 -> (target as ((Drawable?) -> Unit)).invoke(data as Drawable?)
            // The points load runs in the activity's lifecycleScope, so invoke returns before it
            // finishes and it is cancelled if the activity is destroyed first.
            6 -> (target as TaskActivity).apply { lifecycleScope.launch { loadUserPointsCoroutine() } }
            7 -> {
                Analytics.logEvent("WeatherDetail_Warning_Click")
                // 天气预警详情页
                val context: Context = target as WeatherDetailActivity
                // The intent is explicit and carries no extras, so the alert screen receives no
                // data from it.
                val intent = Intent(context, WeatherAlertDetailActivity::class.java)
                if (context == null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }

            8 -> (target as SafetyReportActivity).apply {
                // 网络状态改变时自动刷新
                if (pendingWirelessSettings) {
                    // Unlike branches 1, 12, 21 and 22, the flag is cleared before the
                    // availability check, so an event reporting no network still consumes the
                    // pending reload and loadData never runs for it.
                    pendingWirelessSettings = false
                    if ((data as NetworkChangeEvent).isAvailable) {
                        loadData()
                    }
                }
            }

            9 -> (target as HistoryTaskRankingListActivity).apply {
                Analytics.logEvent("EventHistoryList_Time_Click")
                binding.ivHistoryIndicator.setImageResource(DrawableIds.icon_line_arrow_upper_small)
                // The popup has one row per historyActivityList entry, with an empty title for
                // null entries, is as wide as cardSelectHistory and is anchored to it; row picks
                // go to ActionHandler with id 1.
                val sharePopup = ItemListPopup(
                    this@apply, binding.cardSelectHistory.width,
                    ArrayList(historyActivityList.map { it?.showTitle ?: "" }),
                    ActionHandler(this@apply, 1)
                )
                sharePopup.setOnDismissListener(ActivityDismissListener(this@apply))
                sharePopup.showAtAnchor(binding.cardSelectHistory)
            }

            // Returns true when any string in target equals the tag ignoring case, e.g. ["Sports"]
            // with tag "sports" gives true; an empty list gives false.
            10 -> return (target as List<String>).any { it.equals((data as UserNewsTag).tag, true) }
            // Only stores the connection on intercept; the branch yields Unit.
            11 -> (target as DbOwner).intercept = data as DatabaseConnection
            12 -> (target as UserHomePageActivity).apply {
                // 网络状态改变时自动刷新
                if (needRefresh) {
                    if ((data as NetworkChangeEvent).isAvailable) {
                        // Same clear-then-reload pattern as branch 1, here reloading the user
                        // info.
                        needRefresh = false
                        loadUserInfo()
                    }
                }
            }

            13 -> (target as MyContentPostViewModel).apply {
                // postValue may be called off the main thread; observers see loading end and the
                // detail cleared on a later main-thread pass.
                loadingState.postValue(false)
                newsDetail.postValue(null)
            }

            14 -> (target as MainActivity).apply {
                // When news is null, the guide popup is dropped from the queue and the next dialog
                // is shown. When deepLinkHandler is null and news is present, nothing happens.
                val news = data as News?
                if (news == null) {
                    val popup = deepLinkHandler
                    val queue = dialogQueue
                    if (popup != null) {
                        queue.queue.remove(popup)
                    }
                    queue.showNext()
                } else {
                    // A non-null news is stored on deepLinkHandler before any queue decision is
                    // made.
                    deepLinkHandler?.let {
                        it.news = news
                        Objects.toString(news)
                    }
                    if (deepLinkHandler != null) {
                        val queue = dialogQueue
                        // The handler stays queued only when the activity is alive and the handler
                        // is not already showing; then showNext runs and the branch returns early,
                        // leaving it in the queue.
                        if (!isFinishing && !isDestroyed) {
                            if (!deepLinkHandler!!.isShowing) {
                                // isInitialized is reset only when the current tab tag is
                                // NewsFragment or MainLocalFragment.
                                if (MainActivity.currentTag == NewsFragment::class.java.name || MainActivity.currentTag == MainLocalFragment::class.java.name) {
                                    deepLinkHandler?.isInitialized = false
                                }
                                queue.showNext()
                                return Unit
                            }
                        }
                        // Reached when the activity is finishing or destroyed, or the handler is
                        // already showing: it is removed from the queue and the next dialog is
                        // shown.
                        deepLinkHandler?.let { queue.queue.remove(it) }
                        queue.showNext()
                    }
                }
            }

            15 -> {
                val followEvent = data as FollowEvent
                val tempNewsInfo = (target as NewsDetailActivity).news
                // Only an open article whose mediaId equals the event's is updated; followed
                // becomes 1 or 0, and nothing is redrawn here.
                if (tempNewsInfo != null && tempNewsInfo.mediaId == followEvent.mediaId) {
                    tempNewsInfo.followed = if (followEvent.isFollow) 1 else 0
                }
            }

            16 -> {
                // The click is logged before the product reload is requested.
                Analytics.logEvent("SubscribePage_VIPLoadingFailed_Refresh_Click")
                (target as ProductFragment).refreshProduct()
            }

            // recreate tears down and rebuilds the activity, so state not saved in
            // onSaveInstanceState is lost.
            17 -> (target as BaseDialogActivity<*>).recreate()
            18 -> (target as BaseOldFeedFragment<*>).apply {
                val event = data as DelUserContentEvent
                // Deletion runs in the view lifecycle scope and is cancelled when the fragment's
                // view is destroyed; reading viewLifecycleOwner throws when no view exists.
                viewLifecycleOwner.lifecycleScope.launch { delUserContent(event) }
            }
            // data must be a non-null Int count; the two flags are passed positionally as true
            // then false.
            19 -> (target as CommentListFragment).updateCommentCount((data as Int), true, false)
            20 -> (target as MediaHomeActivity).apply {
                val followEvent = data as FollowEvent
                // When mediaInfo is null the event is ignored; otherwise the status becomes 1 or 0
                // and the header is rebound to show it.
                mediaInfo?.let {
                    it.followStatus = if (followEvent.isFollow) 1 else 0
                    bindFollowState(it, binding.llHeader)
                }
            }

            21 -> (target as SearchContentFragment).apply {
                // 网络状态改变时自动刷新
                if (needRefresh) {
                    if ((data as NetworkChangeEvent).isAvailable) {
                        needRefresh = false
                        refresh()
                    }
                }
            }

            22 -> (target as SearchMediasFragment).apply {
                // 网络状态改变时自动刷新
                if (needRefresh) {
                    if ((data as NetworkChangeEvent).isAvailable) {
                        // Same clear-then-refresh pattern, applied to the media search list.
                        needRefresh = false
                        refresh()
                    }
                }
            }

            23 -> (target as News).run {
                // The event names Video as location with the article id and reportKeyword; data is
                // the clicked View and supplies only the context for sharing.
                Analytics.logEvent(
                    "Share_Click",
                    "Loction", "Video",
                    "NewsID", this.newsId.toString(),
                    "KeyWord", this.reportKeyword
                )
                ViewUtils.shareNews((data as View).context, this)
            }

            24 -> {
                Analytics.logEvent("Widget_Add_Click", "From", "Me")
                val activity = target as DeskWidgetQuickAddActivity
                DeskWidgetHelper.addWidget(
                    activity, BigGoogleTrendsDeskWidget::class.java,
                    DeskWidgetHelper.WidgetType.Me
                )
                // fromWidget is set once addWidget returns, without checking whether a widget was
                // actually added.
                activity.fromWidget = true
            }

            25 -> {
                // target is the type to exclude and data an open connection; the branch returns a
                // list of PushNewsRecord, empty when no row qualifies.
                val type = target as String
                val dbConn = data as SQLiteConnection

                // Rows whose type equals the bound value or whose obj_type is 3 are dropped; group
                // by news_id keeps one row per article and results come newest push_show_time
                // first.
                val stmt: SQLiteStatement = dbConn.prepare("select * from push_news_record where  type != ? and obj_type != 3 group by news_id order by push_show_time desc")
                try {
                    val result: MutableList<PushNewsRecord> = ArrayList<PushNewsRecord>()
                    // SQLite parameters are 1-based, so index 1 fills the single ? placeholder.
                    stmt.bindText(1, type)
                    // Columns are looked up by name once, before stepping, so their order in the
                    // table does not matter.
                    val _columnIndexOfNewsId: Int = getColumnIndex(stmt, "news_id")
                    val _columnIndexOfNewsTitle: Int = getColumnIndex(stmt, "title")
                    val _columnIndexOfNewsContent: Int = getColumnIndex(stmt, "content")
                    val _columnIndexOfImgUrl: Int = getColumnIndex(stmt, "img_url")
                    val _columnIndexOfCommentCount: Int = getColumnIndex(stmt, "comment_count")
                    val _columnIndexOfNewsType: Int = getColumnIndex(stmt, "news_type")
                    val _columnIndexOfType: Int = getColumnIndex(stmt, "type")
                    val _columnIndexOfPushShowTime: Int = getColumnIndex(stmt, "push_show_time")
                    val _columnIndexOfBadgeShown: Int = getColumnIndex(stmt, "badge_shown")
                    val _columnIndexOfObjType: Int = getColumnIndex(stmt, "obj_type")
                    val _columnIndexOfMediaName: Int = getColumnIndex(stmt, "media_name")
                    val _columnIndexOfLikeCount: Int = getColumnIndex(stmt, "like_count")
                    val _columnIndexOfReadCount: Int = getColumnIndex(stmt, "read_count")
                    val _columnIndexOfUserContentJson: Int = getColumnIndex(stmt, "user_content")
                    val _columnIndexOfElectionContentJson: Int = getColumnIndex(stmt, "election_content")
                    val _columnIndexOfId: Int = getColumnIndex(stmt, "id")
                    while (stmt.step()) {
                        // comment_count and badge_shown are read as Long and narrowed to Int.
                        result.add(
                            PushNewsRecord(
                                stmt.getLong(_columnIndexOfNewsId),
                                stmt.getText(_columnIndexOfNewsTitle),
                                stmt.getText(_columnIndexOfNewsContent),
                                stmt.getText(_columnIndexOfImgUrl),
                                stmt.getLong(_columnIndexOfCommentCount).toInt(),
                                stmt.getText(_columnIndexOfNewsType),
                                stmt.getText(_columnIndexOfType),
                                stmt.getLong(_columnIndexOfPushShowTime),
                                stmt.getLong(_columnIndexOfBadgeShown).toInt(),
                                stmt.getLong(_columnIndexOfObjType),
                                stmt.getText(_columnIndexOfMediaName),
                                stmt.getText(_columnIndexOfLikeCount),
                                stmt.getText(_columnIndexOfReadCount),
                                stmt.getText(_columnIndexOfUserContentJson),
                                stmt.getText(_columnIndexOfElectionContentJson),
                            ).also { it.id = stmt.getLong(_columnIndexOfId) },
                        )
                    }
                    return result
                } finally {
                    // The statement is closed in finally, so it is released even if reading a row
                    // throws; the connection stays open for the caller.
                    stmt.close()
                }
            }

            26 -> (target as AdRewardBlockAdsRetainFragment).apply {
                // Stops without logging if the fragment is not attached to an activity.
                val hostActivity = activity ?: return@apply
                Analytics.logEvent("NoAD_Continue_Click")
                // A fresh BooleanRef, starting false, is shared with the reward callback for this
                // one ad showing.
                val isFinishedHabitantCheck = kotlin.jvm.internal.Ref.BooleanRef()
                AdManager.showRewardAd(
                    hostActivity, "Reward",
                    AdRewardBlockAdsRetainFragment.RewardAdCallback(hostActivity, isFinishedHabitantCheck, this)
                )
            }

            27 -> (target as AiSummaryReportDialogFragment).apply {
                // The no-match event is logged first, then aiReport is called with 2.
                Analytics.logEvent("AI_Summary_Report_NoMatch")
                aiReport(2)
            }

            // Only dismisses the popup; data is ignored.
            28 -> (target as RewardHintPopup).dismiss()
            else -> (target as NoticePermissionTipDialogFragment).apply {
                // Every actionId other than 0 to 28 lands in this branch; the hint type closes the
                // dialog without logging or asking for permission.
                if (type == NoticeTipEnum.READING_ACTIVITY_HINT) {
                    dismissAllowingStateLoss()
                    return@apply
                }
                // READING_ACTIVITY reports EventEnd_Claim; every other type reaching here reports
                // BottomPop.
                val location = if (this.type == NoticeTipEnum.READING_ACTIVITY) "EventEnd_Claim" else "BottomPop"

                try {
                    // mapFlagPending is set before checkContext, so it stays true even if a later
                    // step throws.
                    mapFlagPending = true
                    checkContext()

                    Analytics.logEvent(
                        "AllowNotice_Permission_Click", "location", location
                    )

                    // No permission check happens when tipHelper is null.
                    tipHelper?.checkNotificationPermission()
                } catch (e: Throwable) {
                    // Any throwable is swallowed after AppConfig.isRequestingPermission is reset,
                    // so invoke still returns Unit.
                    AppConfig.isRequestingPermission = false
                    e.message
                }
            }
        }
        // Reached by every branch without its own return, so their results are discarded.
        return Unit
    }
}
