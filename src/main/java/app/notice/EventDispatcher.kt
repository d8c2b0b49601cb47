/*
 * Turns one callback interface into many handlers: the integer kind picks a branch of the when,
 * and each branch casts the captured target and the single argument to the types it expects. A
 * branch may update views directly, launch a coroutine in the target's lifecycle scope, launch one
 * in a free-standing or application scope, or forward to a network service. Branches 11, 18 and 28
 * return the service call's result, while every other branch returns Unit. Whoever builds the
 * dispatcher must pair each kind with a matching target and argument, because a mismatch throws
 * ClassCastException at the first cast.
 */
package app.notice

import app.dimen.CoroutineErrorHandler
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ads.AdManager
import app.ads5.AdPlacement
import app.cardnews.EventCallback
import app.dimen.NetworkUtils
import app.dimen.Analytics
import app.dimen.AppDispatchers
import app.dimen.ElectionScheduleHelper
import app.dimen.ViewUtils
import com.android.billingclient.api.f0_2
import app.main.listeners.mainVideoEventCoroutine
import app.newsdetail.CommentScrollRunnable
import app.newsdetail.NewsDetailViewModel
import app.newsdetail.NewsLikeAutoClickTask
import app.video.PlayerType
import app.video.VideoItem
import app.read.ReadMode
import app.res2.DrawableIds
import app.res2.StringRes
import app.share.ShareItemType
import app.ui.base.DataResult
import app.user.NewsApiService
import androidx.core.view.OneShotPreDrawListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.AddWidgetEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEventFromEnum
import com.telrenia.android.localnews.core.eventbus.OpenMainVideoEvent
import com.telrenia.android.localnews.deskwidget.BigGoogleTrendsDeskWidget
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper
import com.telrenia.android.localnews.deskwidget.LongNewsDeskWidget
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.model.election.ElectionSchedule
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.network.req.LoginReq
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.ad.BannerAdContainer
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.dialog.AddTrendsWidgetTipDialog
import com.telrenia.android.localnews.ui.dialog.DeeplinkCrimeMapDialog
import com.telrenia.android.localnews.ui.dialog.LocationChooseDialog
import com.telrenia.android.localnews.ui.dialog.NewsReportDialogFragment
import com.telrenia.android.localnews.ui.dialog.NoticePermissionNewDialog
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.ShareImageToDialog
import com.telrenia.android.localnews.ui.dialog.VideoSubscriptionGuideADialogFragment
import com.telrenia.android.localnews.ui.election.ElectionViewModel
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import com.telrenia.android.localnews.ui.me.favor.FavorVideoFragment
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.ui.me.read.ReadNewsFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentPostFragment
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.news.media.MediaVideoFragment
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.news.search.SearchHistoryCoroutine
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import com.telrenia.android.localnews.ui.post.PostQuoteActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.task.reading.CurrentTaskRankingListActivity
import com.telrenia.android.localnews.ui.video.VideoMediaHomeDetailFragment
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import com.telrenia.android.localnews.widget.LikeShareView
import com.telrenia.android.localnews.widget.NewsNoInterestedJob
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds no state beyond the two constructor values, so one instance is bound to one receiver and
 * one branch for its whole life.
 */
class EventDispatcher(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * The meaning of p1 changes with kind: it may be an event, a list, a result wrapper, a service
     * or a timestamp, and some branches ignore it.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // The Boolean in the second slot is the success flag, and the whole pair, not just the
            // flag, is handed to the removal coroutine.
            val pair = p1 as Pair<*, *>
            if (pair.second as Boolean) {
                ViewUtils.showToast(StringRes.App_Common_Action_Success)
                (target as CommentNoticeFragment).apply {
                    // Because the coroutine runs in the fragment's lifecycleScope, it is cancelled
                    // when the fragment is destroyed.
                    lifecycleScope.launch(block = CommentNoticeFragment.RemoveNoticeFlowCoroutine(this, pair, null))
                }
            } else {
                ViewUtils.showToast(StringRes.App_Common_Action_Fail)
            }
            Unit
        }

        1 -> {
            (target as CurrentTaskRankingListActivity).let {
                // When either activityInfo or its activityBean is null, the tap does nothing at
                // all: no analytics event and no share screen.
                val activityInfo = it.activityInfo?.activityBean
                if (activityInfo != null) {
                    Analytics.logEvent("EventList_Share_Click")
                    val intent = Intent(it, ShareAppActivity::class.java)
                    intent.putExtra("task_share_mode_key", ShareAppActivity.TASK_SHARE_LOAD_ACTIVITY)
                    intent.putExtra("reading_activity_value", activityInfo)
                    it.startActivity(intent)
                }
            }
            Unit
        }

        2 -> {
            val videoModels = p1 as List<NewsModel>?
            (target as FavorVideoFragment).let {
                // The flag is read before the indicator is cleared, so only a load started by
                // pull-to-refresh scrolls back to the top, and other loads keep the current scroll
                // position.
                val wasRefreshing = it.binding?.refreshLayout?.isRefreshing ?: false
                it.binding?.refreshLayout?.isRefreshing = false
                // A null list and an empty list are handled the same way.
                if (!videoModels.isNullOrEmpty()) {
                    it.showContent()
                    it.adapter.setItems(videoModels)
                    if (wasRefreshing) {
                        try {
                            it.binding?.recyclerView?.scrollToPosition(0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    // A missing network shows the offline state; only with a network does the
                    // empty state appear, bound to an EventCallback for this fragment.
                    if (!NetworkUtils.isNetworkAvailable(it.requireContext())) {
                        it.showNoNetwork()
                    } else {
                        it.showEmpty(EventCallback(it, 9))
                    }
                }
            }
            Unit
        }

        3 -> {
            (target as ReadNewsFragment).let {
                it.binding?.editBar?.visibility = View.GONE
                // The mode is set on the fragment and, when the host is a ReadNewsActivity, on the
                // activity before the list reloads, so the reload happens in normal mode.
                val mode = ReadMode.NORMAL_MODE
                it.readMode = mode
                it.activity.let { ac ->
                    if (ac != null && ac is ReadNewsActivity) {
                        ac.applyReadMode(mode)
                    }
                }
                it.viewModel.loadReadNewsList()
            }
            Unit
        }

        4 -> {
            // The delete event is passed unchanged to the job, which runs in the fragment's
            // lifecycleScope.
            val it = p1 as DelUserContentEvent
            (target as MyContentPostFragment).apply {
                lifecycleScope.launch(block = MyContentPostFragment.DeleteUserContentJob(this, it, null))
            }
            Unit
        }

        5 -> {
            target as VideoMediaHomeDetailFragment
            // Only CommonNewsItem entries become VideoItems and other models are dropped; a null
            // list yields an empty list, which is still shown.
            val videoItems = ArrayList<VideoItem>()
            (p1 as List<NewsModel>?)?.forEach {
                if (it is NewsModel.CommonNewsItem) {
                    val news = it.news
                    if (news.videoId.contains("www.youtube", false)) {
                        videoItems.add(VideoItem(news, PlayerType.WEBVIEW))
                    } else {
                        videoItems.add(VideoItem(news, PlayerType.EXOPLAYER))
                    }
                }
            }
            target.showVideos(videoItems)
            // The refresh indicator is cleared after the videos are shown, whether or not any were
            // found.
            target.binding?.refreshLayout?.isRefreshing = false
            Unit
        }

        6 -> {
            (target as MainActivity).apply {
                // Inside the apply block, this@apply is the MainActivity, and it is passed with
                // the cast event to the top-level coroutine function.
                lifecycleScope.launch { mainVideoEventCoroutine(this@apply, p1 as OpenMainVideoEvent) }
            }
            Unit
        }

        7 -> {
            val event = p1 as AddWidgetEvent
            // Only adding the long-news widget matters here; additions of any other widget class
            // are ignored.
            if (event.className == LongNewsDeskWidget::class.java.name) {
                (target as BaseNewsContentFragment<*>).adapter?.apply {
                    if (itemCount > 0) {
                        val data = currentList.toMutableList()
                        val newData = data.filter {
                            it !is ParagraphModel.AddNewsDeskWidgetTipModel
                        }
                        // The list is resubmitted only when a tip row was actually removed. For
                        // example, 5 rows including 1 tip become 4 submitted rows, while 5 rows
                        // with no tip cause no submit.
                        if (data.size != newData.size) {
                            submitList(newData)
                        }
                    }
                }
            }
            Unit
        }

        8 -> {
            val result = p1 as DataResult<*>?
            if (result != null && !result.handled) {
                val news = result.getContent() as News?
                val activity = target as NewsDetailActivity
                // All four checks must pass (non-null, non-zero id, no forced full load, card
                // content present); otherwise the loading bar is hidden and nothing else runs.
                if (news != null && news.id != 0L && !news.forceLoadFull() && !news.cardNewsEmpty()) {
                    activity.news = news
                    // 有广告，且未展示过横幅，并且无YTB视频内容，则展示广告
                    if (!AdManager.isAdFree() && !activity.adShown && !news.linkUrlContainYoutube()) {
                        activity.loadBannerAd(
                            false,
                        )
                        // Setting adShown means this path asks for the banner at most once per
                        // activity instance.
                        activity.adShown = true
                    }
                    news.id
                    news.newsId
                    news.newsType
                    // For historyToday items, the current time is stored in the default MMKV
                    // store, and any exception is swallowed so a storage failure cannot block
                    // opening the article.
                    if (news.type == "historyToday") {
                        val ts = System.currentTimeMillis()
                        try {
                            MMKV.defaultMMKV().encode("key_last_tip_history_news_time", ts)
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }
                    activity.openContentFragment()
                    activity.refreshReactions()
                    // The local counters change only after the content fragment is opened. For
                    // example, a readCount of 10 becomes 11 and isRead becomes 1.
                    news.readCount += 1
                    news.isRead = 1
                    // openFrom picks one extra action: 3 starts the auto-like task on the IO
                    // dispatcher, 4 favors the news and marks its like/share state as coming from
                    // a push, 5 opens the comment presenter, and any other value adds nothing.
                    when (activity.openFrom) {
                        3 -> {
                            activity.lifecycleScope.launch(
                                Dispatchers.IO,
                                block = NewsLikeAutoClickTask(activity, null)
                            )
                        }
                        4 -> {
                            // activity.news was assigned the loaded news above, so these calls see
                            // the same object as the rest of this branch.
                            activity.viewModel.favorNews(
                                activity.news?.newsId,
                                activity.news?.objType,
                                activity.isFavorite
                            )

                            LikeShareView.LikeShareHelper.updateLikeShare(
                                activity.news,
                                LikeShareEventFromEnum.FROM_PUSH,
                                true
                            )
                        }
                        5 -> {
                            activity.commentPresenter?.show(activity.news, activity.eventFrom)
                        }
                    }
                    // stsType is reset to 0 once the article has opened, and only then are reading
                    // and comment loading recorded.
                    NewsApplication.stsType = 0L
                    activity.recordReadNews()
                    activity.viewModel.loadDetailComments(news)
                    val constraintLayout = activity.binding.root
                    // OneShotPreDrawListener runs the runnable once, right before the next draw,
                    // and then removes itself, so the comment scroll happens after the new content
                    // is laid out.
                    OneShotPreDrawListener.add(
                        constraintLayout,
                        CommentScrollRunnable(constraintLayout, activity)
                    )
                } else {
                    activity.binding.loadBar.visibility = View.GONE
                }
            }
            Unit
        }

        9 -> {
            (target as NewsDetailViewModel).let {
                (p1 as Throwable).message
                // On failure an empty PageResponse is posted, so observers get a result instead of
                // waiting; postValue also works when called from a background thread.
                it.commentsLive.postValue(PageResponse<Comment>())
            }
            Unit
        }

        10 -> {
            val timestamp = p1 as Long
            (target as ElectionSchedule).let {
                // The schedule coroutine runs in AppDispatchers.appScope, not in any screen's
                // lifecycle scope, and gets the election schedule together with the timestamp.
                AppDispatchers.appScope.launch(
                    block = ElectionScheduleHelper.ElectionScheduleCoroutine(it, timestamp, null)
                )
            }
            Unit
        }

        // Here the roles are swapped: target is the LoginReq and p1 is the service, and the call's
        // return value becomes the result of invoke.
        11 -> (p1 as NewsApiService).thirdPartyLogin(target as LoginReq)

        12 -> {
            (target as BaseOldFeedFragment<*>).apply {
                p1 as LikeShareEvent
                // viewLifecycleOwner throws when the fragment has no view, so this branch must run
                // only while the view exists; the coroutine is cancelled when that view is
                // destroyed.
                viewLifecycleOwner.lifecycleScope.launch(block = BaseOldFeedFragment.LikeEventCoroutine(this, p1, null))
            }
            Unit
        }

        13 -> {
            (target as NewsListFragment).apply {
                viewLifecycleOwner.lifecycleScope.launch(
                    block = NewsListFragment.BlockUserCoroutine(this, p1 as BlockUserEvent, null)
                )
            }
            Unit
        }

        14 -> {
            p1 as CommentLikeChangeEvent
            val dataList = target as RepliesListActivity
            // CommentLikeCoroutine takes the event first and the activity second, the reverse of
            // the other coroutine constructors here.
            dataList.lifecycleScope.launch(block = RepliesListActivity.CommentLikeCoroutine(p1, dataList, null))
            Unit
        }

        15 -> {
            val videoModels = p1 as List<NewsModel>?
            (target as MediaVideoFragment).let {
                // This branch repeats the favorite-video handling above except for the empty
                // state, which gets no callback and is resized when hosted in MediaHomeActivity.
                val wasRefreshing = it.binding?.refreshLayout?.isRefreshing ?: false
                it.binding?.refreshLayout?.isRefreshing = false
                if (!videoModels.isNullOrEmpty()) {
                    it.showContent()
                    it.adapter.setItems(videoModels)
                    if (wasRefreshing) {
                        try {
                            it.binding?.recyclerView?.scrollToPosition(0)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    if (!NetworkUtils.isNetworkAvailable(it.requireContext())) {
                        it.showNoNetwork()
                    } else {
                        it.showEmpty(null)
                        (it.getActivity() as? MediaHomeActivity)?.let { activity ->
                            it.emptyView?.apply {
                                this.showEmptyMessage(StringRes.App_Video_NoneData, DrawableIds.no_video, 0)
                                it.binding?.let { binding ->
                                    layoutParams.height = Math.max(
                                        binding.refreshLayout.height - activity.binding.appBarLayout.height,
                                        ViewUtils.dpToPx(300).toInt()
                                    )
                                }
                            }
                        }
                    }
                }
            }
            Unit
        }

        16 -> {
            (target as SearchActivity).apply {
                // The new IO scope is tied to no lifecycle, so the search-history work continues
                // after the activity finishes, and CoroutineErrorHandler receives its exceptions.
                CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch(
                    block = { SearchHistoryCoroutine(this@apply).run() }
                )
            }
            Unit
        }

        17 -> {
            (target as SearchContentFragment).apply {
                // Content filtering after a user-content deletion is tied to the fragment's view
                // lifecycle.
                viewLifecycleOwner.lifecycleScope.launch(
                    block = SearchContentFragment.DelUserContentFilter(this, p1 as DelUserContentEvent, null)
                )
            }
            Unit
        }

        // The request carries the news item's newsId and objType, and the service's result is
        // returned from invoke.
        18 -> (p1 as NewsApiService).removeFavorNews(CommonNewsIdReq((target as News).newsId, target.objType))

        19 -> {
            (target as TopNewsFragment).apply {
                // p1 is not used; the follow coroutine needs only the fragment.
                viewLifecycleOwner.lifecycleScope.launch(block = TopNewsFragment.FollowTagCoroutine(this, null))
            }
            Unit
        }

        20 -> {
            // The click is logged before the lifecycle check, so it is counted even when no widget
            // is added.
            Analytics.logEvent("Widget_Add_Click", "From", "GoogleTrend")

            (target as AddTrendsWidgetTipDialog).let {
                // The widget is requested only while the activity is at least STARTED, but the
                // dialog is dismissed in every case.
                if (it.requireActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    DeskWidgetHelper.addWidget(
                        it.requireActivity(), BigGoogleTrendsDeskWidget::class.java, DeskWidgetHelper.WidgetType.GoogleTrend
                    )
                }
                it.dismissAllowingStateLoss()
            }
            Unit
        }

        21 -> {
            (target as DeeplinkCrimeMapDialog).apply {
                // dismissAllowingStateLoss avoids the IllegalStateException that a plain dismiss
                // throws after the host's state has been saved.
                dismissAllowingStateLoss()
            }
            Unit
        }

        22 -> {
            Analytics.logEvent("Sum_Location_Number", "Style", "Server")

            (target as LocationChooseDialog).run {
                // When secondCity is null, the selection callback is skipped but the dialog still
                // closes.
                secondCity?.let {
                    onCitySelected?.invoke(it)
                }
                dismissAllowingStateLoss()
            }
            Unit
        }

        23 -> {
            (target as NewsReportDialogFragment).let {
                // With no news attached, the event, analytics and job are skipped, but the success
                // toast and dismissal still happen.
                it.news?.let { news ->
                    NewsEvent.onNewsEvent(news, NewsInterActiveEnum.ActionNotInterested)
                    // Video and New items log the dialog's own from value, Discuss items log the
                    // fixed value Election_Post, and other types log nothing.
                    when {
                        news.objType == ObjTypeEnum.Video.type -> {
                            Analytics.logEvent("Sum_NoneInterested_NoneInterested_Click", "From", it.from)
                        }

                        news.objType == ObjTypeEnum.New.type -> {
                            Analytics.logEvent("Sum_NoneInterested_NoneInterested_Click", "From", it.from)
                        }

                        news.objType == ObjTypeEnum.Post.type -> {

                        }

                        news.objType == ObjTypeEnum.Discuss.type -> {
                            Analytics.logEvent("Sum_NoneInterested_NoneInterested_Click", "From", "Election_Post")
                        }
                    }
                    // The not-interested job runs in its own IO scope, so it keeps going after the
                    // dialog is dismissed.
                    CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch(
                        block = NewsNoInterestedJob(news, null)
                    )
                }
                ViewUtils.showToast(StringRes.App_Ratting_Success)
                it.dismissAllowingStateLoss()
            }
            Unit
        }

        24 -> {
            (target as NoticePermissionNewDialog).onAllowClicked()
            Unit
        }

        25 -> {
            (target as ShareDialog).onShareItemClicked(ShareItemType.ITEM_LINE)
            Unit
        }

        26 -> {
            (target as ShareImageToDialog).shareCallback?.invoke(ShareItemType.ITEM_IMAGE_TELEGRAM)
            Unit
        }

        27 -> {
            (target as VideoSubscriptionGuideADialogFragment).apply {
                // If the fragment is detached and has no activity, nothing is logged and the
                // dialog stays open.
                getActivity()?.let { activity ->
                    Analytics.logEvent("SubscribePageA_Short_Sub_Click")
                    ProductionActivity.start(activity, "SubscribePageA_Short")
                    dismissAllowingStateLoss()
                }
            }
            Unit
        }

        28 -> {
            (target as ElectionViewModel).let {
                p1 as NewsApiService
                // The request map holds one entry, token, taken from candidateToken; let returns
                // the service's result, so this branch returns it instead of Unit.
                val map = hashMapOf<String, Any>()
                val token = it.candidateToken
                map.put("token", token)
                p1.fetchElectionCandidateNews(map)
            }
        }

        else -> {
            (target as PostQuoteActivity).apply {
                Analytics.logEvent("PostLink_Next_Click")

                // When linkNews is set, its objType and newsId go back as a RESULT_OK result and
                // the activity finishes; otherwise only the click is logged.
                linkNews?.let {
                    val intent = Intent()
                    intent.putExtra("extra_obj_type", it.objType)
                    intent.putExtra("extra_link_id", it.newsId)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
            Unit
        }
    }
}
