/*
 * Runs one UI callback chosen by the integer kind, acting on the target given at construction.
 * Each branch casts target, and often the invoked value, to the type that branch expects, so kind
 * and target must be paired correctly or the cast throws when the callback fires. The branches
 * start screens, show or dismiss dialogs, update list adapters, post events through
 * ViewModelStoreHolder.eventViewModel, or launch coroutines in a lifecycle scope. Several branches
 * read or write MMKV flags and fall back to defaults if MMKV throws. Any kind outside 0 to 28 is
 * treated as a ReadMediaImagesPermissionDialog to dismiss.
 */
package app.dispatch4

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import ads.AdManager
import app.binding.ActivityBannerBinding
import app.binding.ModifyNickNameBinding
import app.binding.NewsListBinding
import app.binding.NewsWebBinding
import app.binding.ReadingActivityRuleBinding
import app.binding.SearchBinding
import androidx.core.content.ContextCompat
import app.dimen.Analytics
import app.dimen.BlockUserHelper
import app.dimen.ViewUtils
import app.dispatch.ActionResult
import app.event.ViewModelStoreHolder
import app.event.EventChannelViewModel
import app.util.ActivityUtils
import app.font.NoNetworkView
import app.newsdetail.NewsDetailViewModel
import app.newsdetail.NewsNavigator
import app.res2.StringRes
import app.sync.ViewActionTask
import app.trend.UiClickListener
import app.ui.base.DataResult
import app.user.UserCenter
import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.ManageCityTabSwitchEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.core.eventbus.RateInvokeEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.TopNewsModel
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.base.BaseListFragment
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.dialog.BlockAdsDialogFragment
import com.telrenia.android.localnews.ui.dialog.CalendarPermissionDialog
import com.telrenia.android.localnews.ui.dialog.FavorNewsDialogFragment
import com.telrenia.android.localnews.ui.dialog.LocalAcceptNoticeTipDialog
import com.telrenia.android.localnews.ui.dialog.NewGuideLocationDialog
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.dialog.ReadMediaImagesPermissionDialog
import com.telrenia.android.localnews.ui.dialog.ReadingActivityRuleDialog
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.election.ElectionCandidateActivity
import com.telrenia.android.localnews.ui.home.ko.CardNewsContentFragment
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import com.telrenia.android.localnews.ui.home.video.HomeVideoFragment
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import com.telrenia.android.localnews.ui.modifynickname.ModifyNickNameActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentNorFragment
import com.telrenia.android.localnews.ui.news.detail.NewsContentWebFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.share.ShareAppViewModel
import com.telrenia.android.localnews.ui.task.reading.CurrentTaskRankingListActivity
import com.telrenia.android.localnews.ui.task.reading.HistoryTaskRankingListActivity
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import com.telrenia.android.localnews.widget.webview.video.NewsWebView
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import share.image.DismissCallback
import share.image.NewsShareItem
import kotlin.jvm.functions.Function1

/**
 * Runs the UI callback selected by [kind] against [target].
 */
class CallbackDispatcher5(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Unit> {

    /**
     * Fixes kind 15 with the view model as target; the time argument is not stored.
     */
    constructor(time: Long, viewModel: NewsDetailViewModel) : this(viewModel, 15)

    /**
     * Casts happen inside each branch, so a wrong target or value type surfaces here as a
     * ClassCastException, not at construction.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val controller = target as ElectionH2hViewHolder
                // Takes the first candidate for which isPan() holds; if there is none, nothing is
                // logged or launched.
                val panHead: ElectionCandidate? = controller.candidateList.firstOrNull { (it as ElectionCandidate).isPan() } as ElectionCandidate?
                panHead ?: return
                val context = controller.binding.root.context
                // Only a FragmentActivity context gets the analytics event and the candidate
                // screen; any other context does nothing.
                if (context is FragmentActivity) {
                    Analytics.logEvent("Election_Candidates_Who_Click", "from", "CandidatesH2h", "who", panHead.name)
                    ElectionCandidateActivity.Launcher.start(context, panHead.id)
                }
            }
            1 -> {
                val fragment = target as CardNewsContentFragment
                // A fragment with no news returns without launching the media home.
                val news = fragment.news ?: return
                MediaHomeActivity.MediaStarter.launch(fragment.requireActivity(), news.mediaId, false)
            }
            2 -> {
                // Follow-city events need no handling here.
            }
            3 -> {
                val uiState = value as ShareAppViewModel.ShareUiState?

                val activity = target as ShareAppActivity

                // A finishing or destroyed activity is left alone so no dialog transaction runs on
                // it.
                if (activity.isDestroyed || activity.isFinishing) {
                    return
                }
                // A null state closes the share screen rather than showing a dialog with nothing
                // to share.
                if (uiState == null) {
                    activity.finish()
                    return
                }
                val shareItem = uiState.shareItem
                activity.newsId = shareItem.getTimestamp()
                // Only a NewsShareItem carries a News, so pendingShareCount is left unchanged for
                // other items.
                if (shareItem is NewsShareItem) {
                    activity.pendingShareCount = shareItem.news.objType
                }
                // When the item reports enabled, the status bar turns black and
                // setLightStatusBar(true) is applied before the dialog appears.
                if (shareItem.isEnabled()) {
                    activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, android.R.color.black))
                    activity.setLightStatusBar(true)
                }
                // The five channel flags come from the UI state, so the dialog offers only the
                // channels the state allows; selections go back through UiActionFunction kind 3
                // and dismissal through DismissCallback kind 0.
                val dialog = ShareDialog()
                dialog.shareContent = shareItem
                dialog.showLine = uiState.showLine()
                dialog.showReddit = uiState.showReddit()
                dialog.showWhatsapp = uiState.showWhatsapp()
                dialog.showTelegram = uiState.showTelegram()
                dialog.showNextDoor = uiState.showNextDoor()
                dialog.onItemSelectedCallback = { UiActionFunction(activity, 3)(it) }
                dialog.onDismissCallback = DismissCallback(activity, 0)
                // The fragment tag is the class's toString text, which begins with "class " and
                // then the full class name.
                dialog.show(activity.getSupportFragmentManager(), ShareDialog::class.java.toString())
            }
            4 -> {
                val it = value as News?
                if (it == null) {
                    ViewUtils.showToast(StringRes.App_Content_loadingfailed)
                    return
                }
                val fragment = target as CommentNoticeFragment
                // A detached fragment returns here, before either the video or the article path
                // runs.
                val activity = fragment.getActivity() ?: return
                // Video items open VideoDetailActivity with source "Notify"; everything else goes
                // through NewsNavigator.
                if (it.objType == ObjTypeEnum.Video.type) {
                    VideoDetailActivity.Launcher.start(fragment.requireActivity(), "Notify", it.newsId)
                    return
                }

                // For example, a history item is tagged "historyToday"; any other item is tagged
                // "foryou".
                val sourceTag = if (it.isHistoryNews) "historyToday" else "foryou"
                val params = NewsNavigator.Builder()
                params.id = it.id
                params.newsId = it.newsId
                params.from = "NoticeList"
                params.tag = sourceTag
                NewsNavigator.start(activity, params)
            }
            5 -> {
                (target as HomeVideoFragment).retryLoad()
            }
            6 -> {
                (target as SafetyReportActivity).finish()
            }
            7 -> {
                Analytics.logEvent("EventList_History_Click")
                // The ranking activity is itself the context that starts the history screen.
                val context: Context = target as CurrentTaskRankingListActivity
                val intent =
                    Intent(context, HistoryTaskRankingListActivity::class.java).apply {
                        if (context == null) {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        // Passes 0L under this extra key.
                        putExtra("ex_key_def_open_activity_id", 0L)
                    }
                context.startActivity(intent)
            }
            8 -> {
                val result = value as Boolean
                // Only a true result posts the tab switch; false does nothing.
                if (result) {
                    val cityId = (target as City).serviceCityId
                    val event =
                        ManageCityTabSwitchEvent(cityId)
                    val eventBus = ViewModelStoreHolder.eventViewModel
                    // If the shared event view model is null, the event is dropped without error.
                    eventBus?.postEvent(false, ManageCityTabSwitchEvent::class.java.name, event)
                }
            }
            9 -> {
                val result = value as ActionResult
                val activity = target as ModifyNickNameActivity
                val success = result.success;
                // success must really be a Boolean, or this cast throws.
                if (success as Boolean) {
                    // result.value must be a String. It is written into the user's photo and saved
                    // through updateUser before RefreshUserEvent is posted, so listeners see the
                    // stored change.
                    val value = result.value as String
                    UserCenter.getUser()?.let {
                        it.photo = value
                        UserCenter.updateUser(it)
                    }
                    val event = RefreshUserEvent()
                    val eventBus = ViewModelStoreHolder.eventViewModel
                    eventBus?.postEvent(
                        false, RefreshUserEvent::class.java.name,
                        event
                    )
                    // The nickname update is sent only after a successful upload, using the edit
                    // field's current text.
                    val nickName = (activity.binding as ModifyNickNameBinding).nickNameEdit.text
                    activity.getPresenter().updateNickName(nickName.toString())
                } else {
                    // On failure the activity shows its upload error state and a toast, and the
                    // nickname is not sent.
                    activity.showUploadError()
                    ViewUtils.showToast(StringRes.App_Upload5)
                }
            }
            10 -> {
                val show = value as Boolean
                val fragment = target as MyContentCommentNorFragment
                if (show) {
                    // The isDialogShowing checks stop a second show while the dialog is already
                    // up, and a dismiss when it is not.
                    if (!fragment.loadingDialog.value.isDialogShowing()) {
                        fragment.loadingDialog.value.showDialog(fragment.parentFragmentManager)
                    }
                } else if (fragment.loadingDialog.value.isDialogShowing()) {
                    // dismissAllowingStateLoss lets the dismiss go through even after the
                    // fragment's state has been saved.
                    fragment.loadingDialog.value.dismissAllowingStateLoss()
                }
            }
            11 -> {
                (target as VideoDetailActivity).finish()
            }
            12 -> {
                val result = value as RateInvokeEvent
                val main = result.event
                var enabled = true
                try {
                    // The primary key defaults to true when it is missing or MMKV throws, so the
                    // prompt stays allowed unless it has been turned off.
                    enabled = MMKV.defaultMMKV().decodeBool(main.getKey(), true)
                } catch (e: java.lang.Exception) {
                    e.toString()
                }
                if (enabled) {
                    var triggered = false
                    try {
                        // The secondary key defaults to false. The rate dialog appears only when
                        // both flags are true; for example, primary missing and secondary true
                        // shows it.
                        triggered = MMKV.defaultMMKV().decodeBool(main.getSecondKey(), false)
                    } catch (e: java.lang.Exception) {
                        e.toString()
                    }
                    if (triggered) {
                        val from = main.getFrom()
                        val rateDialogFragment = RateDialogFragment()
                        rateDialogFragment.from = from
                        // The target must be MainActivity for this branch.
                        rateDialogFragment.showDialog((target as MainActivity).supportFragmentManager)
                    }
                }
            }
            13 -> {
                val fragment = target as NewsContentWebFragment

                // Only content that has finished loading is reset: the flag is cleared, the font
                // gear reloaded, loading shown and the adapter rebound. A second call before the
                // flag is set again skips this block.
                if (fragment.webContentLoaded) {
                    fragment.webContentLoaded = false
                    fragment.adapter?.reloadFontGear()
                    fragment.setLoading(true)
                    fragment.adapter?.notifyDataSetChanged()
                }

                var fontGear = 2
                try {
                    // A missing key or an MMKV failure leaves gear 2. The gear is applied to the
                    // web view only while the binding is non-null.
                    fontGear = MMKV.defaultMMKV().decodeInt("news_content_font_gear", 2)
                } catch (e: java.lang.Exception) {
                    e.toString()
                }
                val binding = fragment.binding as NewsWebBinding?
                if (binding != null) {
                    NewsWebView.setFontGear(fontGear, binding.webView)
                }
            }
            14 -> {
                val activity = target as NewsDetailActivity
                // A finishing or destroyed activity gets no screen, dialog or toast.
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }
                // VIP users open ProductionActivity. Others see the block-ads guide once the no-ad
                // time is over, and a "still working" toast while it is still active.
                if (UserCenter.isVip()) {
                    ProductionActivity.start(activity, "NewsDetail")
                } else if (AdManager.isNoAdTimeOver()) {
                    BlockAdsDialogFragment.Launcher.showGuide(activity.supportFragmentManager, "NewsDetail")
                } else {
                    ViewUtils.showToast(activity.getString(StringRes.App_NoADpop_Working))
                }
            }
            15 -> {
                val viewModel = target as NewsDetailViewModel
                // Posts a DataResult wrapping null. postValue delivers on the main thread, so this
                // may be called from any thread.
                viewModel.fullNewsResult.postValue(DataResult<News?>(null))
            }
            16 -> {
                val result = value as NetworkChangeEvent

                val fragment = target as BaseListFragment<*>
                // Runs in the fragment's lifecycleScope, so the work is cancelled when the
                // fragment is destroyed.
                fragment.lifecycleScope.launch {
                    fragment.onNetworkChanged(result)
                }
            }
            17 -> {
                val result = value as DelCommentEvent
                val fragment = target as NewsListFragment
                // Uses the view's lifecycle scope, so the deletion work stops when the fragment's
                // view is destroyed; viewLifecycleOwner throws if there is no view.
                val scope = fragment.viewLifecycleOwner.lifecycleScope
                scope.launch {
                    com.telrenia.android.localnews.ui.comment.DelCommentCoroutine(result, fragment).invoke(this)
                }
            }
            18 -> {
                val result = value as List<News>?
                val activity = target as HotNewsActivity
                // A null or empty list shows the no-network view, created and attached to the root
                // only once. The retry listener is rebound on every call, and the refresh spinner
                // stops.
                if (result == null || result.isEmpty()) {
                    if (activity.listener == null) {
                        activity.listener = NoNetworkView(activity).apply {
                            attachTo(activity.binding.root)
                        }
                    }

                    activity.listener?.bindRetry(UiClickListener(activity, 2))
                    activity.binding.rvHotNews.setVisibility(View.GONE)
                    activity.listener?.setVisibility(View.VISIBLE)
                    activity.binding.swipeRefresh.setRefreshing(false)
                    return
                }
                activity.binding.rvHotNews.setVisibility(View.VISIBLE)
                activity.listener?.setVisibility(View.GONE)
                val topList = ArrayList<TopNewsModel>()
                var index = 0
                // Takes at most 99 news and inserts a single ad after the third. For example, 5
                // news give items 0, 1, 2, the ad, 3, 4 and the bottom item, 7 models in all;
                // fewer than 3 news give no ad.
                for (news in result.take(99)) {
                    topList.add(TopNewsModel.SearchTopNews(news, index))
                    // An ad follows the third news item.
                    if (++index == 3) {
                        topList.add(TopNewsModel.SmallAdItem("Top_First"))
                    }
                }
                topList.add(TopNewsModel.BottomItem(null))
                // ViewActionTask kind 8 is passed as the commit callback for the submitted list.
                activity.adapter?.submitList(topList, ViewActionTask(activity, 8))
                activity.binding.swipeRefresh.setRefreshing(false)
            }
            19 -> {
                val result = value as CommentLikeChangeEvent
                val eventNewsId = result.newsId
                val fragment = target as CommentListFragment
                // Like changes for other articles are ignored.
                if (eventNewsId == fragment.newsId) {
                    fragment.lifecycleScope.launch {
                        CommentListFragment.CommentLikeCoroutine(result, fragment, null).invoke(this)
                    }
                }
            }
            20 -> {
                val result = value as DelCommentEvent
                val activity = target as RepliesListActivity
                activity.lifecycleScope.launch {
                    com.telrenia.android.localnews.ui.comment.DelCommentCoroutine(result, activity).invoke(this)
                }
            }
            21 -> {
                val result = value as List<*>
                // Only an empty list swaps top news for search history; a non-empty list leaves
                // visibility as it is.
                if (result.isEmpty()) {
                    val activity = target as SearchActivity
                    activity.binding.topNewsLl.setVisibility(View.GONE)
                    activity.binding.clyHistory.setVisibility(View.VISIBLE)
                }
            }
            22 -> {
                val event = value as NoInterestedEvent
                val fragment = target as SearchContentFragment
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.removeNoInterestedNews(event)
                }
            }
            23 -> {
                val context = (target as ActivityBannerBinding).ivRule.context
                // The activity is resolved from the rule icon's context; if it is not a
                // FragmentActivity, nothing is logged or shown.
                val activity = ActivityUtils.findActivity(context)
                if (activity != null && activity is FragmentActivity) {
                    Analytics.logEvent("Event_RuleIcon_Click", "From", "EventBanner")
                    val dialog = ReadingActivityRuleDialog()
                    dialog.showDialog(activity.supportFragmentManager)
                }
            }
            24 -> {
                // Keep everything except news from blocked users.
                val filtered = ArrayList<TopNewsModel>()
                val fragment = target as TopNewsFragment
                // mapIndexed is used only to fill filtered; its result is dropped. Items that are
                // not SearchTopNews, such as ads and the bottom item, are always kept.
                fragment.adapter?.currentList?.mapIndexed { _, model ->
                    if (model is TopNewsModel.SearchTopNews) {
                        if (!BlockUserHelper.isNewsBlocked(model.news)) filtered.add(model) else Unit
                    } else {
                        filtered.add(model)
                    }
                }
                // With a null adapter nothing is filtered or submitted.
                fragment.adapter?.submitList(filtered)
            }
            25 -> {
                (target as CalendarPermissionDialog).requestCalendarPermission()
            }

            26 -> {
                Analytics.logEvent("Me_Collection_Delete_Click")
                val bundle = Bundle()
                val fragment = target as FavorNewsDialogFragment
                // The shared pendingNews is set before the unfavorite event fires.
                FavorNewsDialogFragment.pendingNews = fragment.news
                NewsEvent.onNewsEvent(FavorNewsDialogFragment.pendingNews, NewsInterActiveEnum.ActionNotFavorites)
                val news = fragment.news
                // The result key depends on isShortVideo and the bundle is empty. Null news sends
                // no result, but the dialog is still dismissed.
                if (news != null) {
                    if (news.isShortVideo) {
                        fragment.setFragmentResult("favor_dialog_request_key", bundle)
                    } else {
                        fragment.setFragmentResult(
                            "favor_dialog_request_news_key",
                            bundle
                        )
                    }
                }
                fragment.dismissAllowingStateLoss()
            }

            27 -> {
                val dialog = target as LocalAcceptNoticeTipDialog
                Analytics.logEvent("AllowNotice_Permission_Click", "location", "TaskNotification_Pop")
                Analytics.logEvent("AllowNotice_Permission_Opened", "location", "TaskNotification_Pop")
                try {
                    // The accepted flag is saved as true; if the write throws, the dialog is still
                    // dismissed.
                    MMKV.defaultMMKV().encode("KEY_HAS_ACCEPT_PERMISSION", true)
                } catch (e: java.lang.Exception) {
                    e.toString()
                }
                dialog.dismissAllowingStateLoss()
            }

            28 -> {
                (target as NewGuideLocationDialog).dismissAllowingStateLoss()
            }

            else -> {
                (target as ReadMediaImagesPermissionDialog).dismissAllowingStateLoss()
            }
        }
    }
}
