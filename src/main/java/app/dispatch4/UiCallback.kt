/*
 * Maps an integer kind to one of many unrelated UI actions, so that one function type can stand in
 * for small callbacks on election, headline, task, billing, comment, search and dialog screens.
 * Each instance fixes target and kind when it is built. invoke then casts target, and arg where
 * that kind uses it, to the type that kind expects and runs that action. Some kinds return a
 * value, such as a request result, a comparison or a string; the others end by returning Unit. A
 * target or arg of the wrong type for its kind fails with a ClassCastException at the cast.
 */
package app.dispatch4

import com.telrenia.android.localnews.NewsApplication
import app.dimen.PermissionUtils
import app.dimen.CoroutineErrorHandler
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper
import com.telrenia.android.localnews.deskwidget.MinGoogleTrendsDeskWidget
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.TaskBean
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.model.reading.RewardStatusRecord
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.deskwidget.DeskWidgetQuickAddActivity
import com.telrenia.android.localnews.ui.dialog.AiSummaryReportDialogFragment
import com.telrenia.android.localnews.ui.dialog.CommunityGuidelinesDialog
import com.telrenia.android.localnews.ui.dialog.DelUserContentDialog
import com.telrenia.android.localnews.ui.dialog.LocationPermissionDialog
import com.telrenia.android.localnews.ui.dialog.NoticeListMoreDialog
import com.telrenia.android.localnews.ui.dialog.PreferenceFollowDialog
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.dialog.ReportCommentDialog
import com.telrenia.android.localnews.ui.election.ElectionCandidateMoreActivity
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.search.SearchMediasFragment
import com.telrenia.android.localnews.ui.task.TaskActivity
import com.telrenia.android.localnews.ui.vip.ProductFragment
import app.user.NewsApiService
import app.trend.ActionInvoker
import app.trend.UiActionRunnable
import app.trend.UiClickListener
import app.location.CityLocator
import app.mycontent.MyContentPostViewModel
import app.dimen.UpdateChecker
import app.dimen.ViewUtils
import app.dimen.Analytics
import app.binding.LocationPermissionBinding
import app.binding.RateDialogBinding
import app.res2.StringRes
import app.exchange.ExchangePointsViewModel
import app.newsui.SearchViewModel
import app.font.LocalEmptyView
import app.font.NoNetworkView
import ads.AdManager
import ads.FeedType
import billing.BillingClientWrapper
import billing.RestorePurchasesJob
import ads.bidding.ReadOriginalBackCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap
import app.dispatch4.ElectionCandidateH2hViewHolder as RecordListTypeToken

/**
 * One callback class shared by many screens; [kind] selects which action runs on [target].
 */
class UiCallback(val target: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Chooses the branch by kind. Any kind outside 0 to 28, including negative values, falls to
     * the last branch and is treated as a ReportCommentDialog.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                Analytics.logEvent("Election_Candidates_MoreCandidates_Click")
                // The context comes from the view holder's root view. That context may be an
                // application or wrapped context rather than an Activity.
                val context = (target as RecordListTypeToken).binding.root.context
                Intent(context, ElectionCandidateMoreActivity::class.java).also {
                    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                    // context that is not an Activity, so the flag is added only in that case.
                    if (context !is Activity) {
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(it)
                }
            }
            1 -> {
                // arg is the API service and target is the candidate. The candidate's id is sent
                // under people_id, and whatever followCandidate returns is passed back to the
                // caller unchanged.
                return (arg as NewsApiService).followCandidate(HashMap<String, Any>().apply {
                    this["people_id"] = (target as ElectionCandidate).id
                })
            }
            2 -> {
                // Checks identity first, so a collection that contains itself prints a placeholder
                // instead of recursing into its own toString.
                return if (arg === target) "(this Collection)" else arg.toString()
            }
            3 -> {
                val target = target as HeadlinesFragment
                // A null emission skips every view update, but the refresh reset at the end of
                // this branch still runs.
                val newsLiveData = arg as NewsLiveData?
                newsLiveData?.let {
                    target.loadType = it.loadKey
                    // The offline and online paths each split on whether the adapter already shows
                    // items. That check decides between a full-screen empty state and a small
                    // update to the existing list.
                    if (it.noNetWork) {
                        // Offline with nothing on screen. The no-network view is shown only if the
                        // emission also has no news; otherwise the cached news is shown.
                        if ((target.adapter?.currentList ?: emptyList()).isEmpty()) {
                            if (it.news.isEmpty()) {
                                // The no-network view is created lazily and attached once. Later
                                // offline emissions reuse it and only rebind the retry action.
                                if (target.emptyView == null) {
                                    target.emptyView = NoNetworkView(target.requireContext()).apply {
                                        attachTo(target.binding?.root)
                                    }
                                }
                                target.emptyView?.bindRetry(UiClickListener(target, 0))
                                target.binding?.list?.visibility = View.GONE
                                target.loadingView?.visibility = View.GONE
                                target.emptyView?.visibility = View.VISIBLE
                            } else {
                                target.showNews(it.news)
                            }
                            // Called on both offline outcomes once the first content or the empty
                            // state is settled.
                            HeadlinesFragment.onInitialLoadDone()
                        } else {
                            target.emptyView?.visibility = View.GONE
                            target.binding?.list?.visibility = View.VISIBLE
                            target.loadingView?.visibility = View.GONE
                            if (it.news.isEmpty()) {
                                // Offline with a list already on screen and no new news. The last
                                // row is rebound with a non-null payload so a partial bind can be
                                // used. With 5 rows, position 4 is notified. With 0 or 1 rows
                                // nothing is notified.
                                val size = target.adapter?.currentList?.size ?: 0
                                if (size > 1) {
                                    target.adapter?.notifyItemChanged(size - 1, "")
                                }
                            }
                        }
                    } else {
                        if ((target.adapter?.currentList ?: emptyList()).isEmpty()) {
                            if (it.news.isEmpty()) {
                                // Online but empty. The no-network view is hidden and the local
                                // empty view takes its place over the hidden list.
                                target.emptyView?.visibility = View.GONE
                                if (target.loadingView == null) {
                                    target.loadingView = LocalEmptyView(target.requireContext()).apply {
                                        // Both -1 values are MATCH_PARENT. The view is inserted at
                                        // index 0 and then brought to the front, so it fills and
                                        // draws over the fragment's root.
                                        target.binding?.root?.addView(this, 0, ViewGroup.LayoutParams(-1, -1))
                                        bringToFront()
                                        bindChangeLocation(ActionInvoker(target, 0))
                                    }
                                } else {
                                    target.loadingView?.visibility = View.VISIBLE
                                }
                                target.binding?.list?.visibility = View.GONE
                            } else {
                                target.showNews(it.news)
                            }
                            // Runs for both the empty and the populated first load on the online
                            // path.
                            HeadlinesFragment.onInitialLoadDone()
                        } else {
                            // Online with items already shown. Empty news only refreshes the last
                            // row, as on the offline path; non-empty news replaces the list.
                            if (it.news.isEmpty()) {
                                val size = target.adapter?.currentList?.size ?: 0
                                if (size > 1) {
                                    target.adapter?.notifyItemChanged(size - 1, "")
                                }
                            } else {
                                target.emptyView?.visibility = View.GONE
                                target.binding?.list?.visibility = View.VISIBLE
                                target.loadingView?.visibility = View.GONE
                                // items starts empty, so the insert position passed is 0. The list
                                // submitted is whatever AdManager.insertAds places into items from
                                // it.news, with the headline feed type.
                                val items = mutableListOf<NewsModel>()
                                AdManager.insertAds(items, it.news, items.size, FeedType.HEAD_LINE)
                                // The runnable is the adapter's commit callback and runs after the
                                // new list has been applied.
                                target.adapter?.submitList(items, UiActionRunnable(target, 0))
                            }
                        }
                    }
                }
                // Runs for every emission, including null, so the pull-to-refresh spinner stops
                // and pendingRefresh is cleared whatever the load result.
                target.binding?.refreshLayout?.let {
                    if (it.isRefreshing) {
                        it.isRefreshing = false
                    }
                }
                target.pendingRefresh = false
            }
            4 -> {
                (target as TaskActivity).let { activity ->
                    activity.loadData()
                }
            }
            5 -> {
                // Equality of two TaskBean values by taskId alone, so other fields may differ.
                return (arg as TaskBean).taskId == (target as TaskBean).taskId
            }
            6 -> {
                (arg as BlockMediaEvent).let { event ->
                    (target as WeatherDetailActivity).let { activity ->
                        activity.lifecycleScope.launch(block = WeatherDetailActivity.BlockMediaJob(activity, event, null))
                    }
                }
            }
            7 -> {
                target.let {
                    (it as ExchangePointsViewModel).liveData.postValue(ArrayList(it.items))
                }
            }
            8 -> {
                (target as LoginActivity).onBackPressedDispatcher.onBackPressed()
            }
            // Builds the request body from the activity's current city and report settings, and
            // returns the service call's result to the caller.
            9 -> { return (arg as NewsApiService).fetchCityReport(HashMap<String, Any>().apply {
                (this@UiCallback.target as SafetyReportActivity).let { target ->
                    this["city_id"] = target.currentCity.serviceCityId
                    this["lat"] = target.currentCity.lat
                    this["lon"] = target.currentCity.lng
                    this["country"] = target.currentCity.iso
                    this["admin_name"] = target.currentCity.stateNameAscii
                    this["city_name"] = target.currentCity.cityNameAscii
                    this["report_type"] = target.reportType
                    this["for_city"] = target.forCityType
                }
            }) }
            10 -> {
                // Passes arg as an Int and returns the result of d on the target.
                return (target as kotlin.text.e_2).d(arg as Int)
            }
            11 -> {
                target.let {
                    (it as MyContentPostViewModel).loadingState.postValue(false)
                    it.newsDetail.postValue(null)
                }
            }
            12 -> {
                (target as BaseNewsContentFragment<*>).adapter?.hideLine(arg as Boolean)
            }
            13 -> {
                (target as NewsDetailActivity).let { activity ->
                    activity.tipsBinding?.root?.visibility = View.GONE
                    activity.onTipsHidden()
                }
            }
            14 -> {
                Analytics.logEvent("Back_Home_Click")
                // Values are the ordinal + 1 of the viewer type.
                when ((target as NewsLinkActivity).browserMode) {
                    // Modes 1 and 6 show the same interstitial placement and mode 7 shows its own.
                    // In these three modes ReadOriginalBackCallback handles what follows the ad;
                    // every other mode goes home directly.
                    1 -> {
                        AdManager.showAd(target, "NewsDetails_ReadOriginalBack", ReadOriginalBackCallback(target))
                    }
                    6 -> {
                        AdManager.showAd(target, "NewsDetails_ReadOriginalBack", ReadOriginalBackCallback(target))
                    }
                    7 -> {
                        AdManager.showAd(target, "US_SafetyWarning_Detail_ReadOriginalBack", ReadOriginalBackCallback(target))
                    }
                    else -> {
                        target.backHome()
                    }
                }
            }
            15 -> {
                (target as ProductFragment).let {
                    Analytics.logEvent(
                        "SubscribePage_ResumePurchase_Click",
                        "From",
                        BillingClientWrapper.source
                    )
                    // Restore is attempted only when the billing client is connected; otherwise
                    // the user gets a failure toast.
                    if (BillingClientWrapper.billingClient.isReady()) {
                        // A failure to show the loading dialog is caught and ignored, so the
                        // restore still starts.
                        try {
                            target.loadingDialog.showDialog(target.childFragmentManager)
                        } catch(e : Throwable) {
                            e.message
                        }
                        // Without an attached activity there is no scope to launch in, and nothing
                        // further happens.
                        target.activity?.let { activity ->
                            val callback = ProductFragment.RestoreCallback(target)
                            // Request parameters are built with a set to "subs" and then passed to
                            // the restore job.
                            val params = com.android.billingclient.api.p_2.a_2().apply {
                                a = "subs"
                            }.a()
                            // The restore runs on the IO dispatcher, and CoroutineErrorHandler
                            // handles exceptions the job does not catch. RestoreCallback reports
                            // the outcome back to the fragment.
                            activity.lifecycleScope.launch(
                                Dispatchers.IO + CoroutineErrorHandler,
                                block = RestorePurchasesJob(params, callback, null)
                            )
                        }
                    } else {
                        ViewUtils.showToast(StringRes.App_Subscribe_Recover_Fail)
                    }
                }
            }
            16 -> {
                (target as UpdateChecker).let {
                    // Posting null resets the update status for its observers.
                    it.updateStatus.postValue(null)
                }
            }
            17 -> {
                val event = arg as AddCommentEvent
                (target as CommentListFragment).let {
                    // Comment events are broadcast, so only those whose newsId matches this
                    // fragment's article are added.
                    if (event.commentInfo.newsId == it.newsId) {
                        it.lifecycleScope.launch { it.addCommentSuspend(event) }
                    }
                }
            }
            18 -> {
                (arg as Boolean?)?.let { success ->
                    (target as SearchMediasFragment).let {
                        if (success) {
                            ViewUtils.showToast(it.getString(StringRes.App_Common_Action_Success))
                            // Only a successful action clears the search input.
                            it.inputView?.setDefaultInput("")
                        } else {
                            ViewUtils.showToast(it.getString(StringRes.App_Common_Action_Fail))
                        }
                    }
                }
            }
            19 -> {
                target.let {
                    (it as SearchViewModel).newsList.postValue(ArrayList<NewsModel>())
                }
            }
            20 -> {
                (target as DeskWidgetQuickAddActivity).let {
                    Analytics.logEvent(
                        "Widget_Add_Click",
                        "From",
                        "Me"
                    )
                    // Requests a pinned widget of the mini trends type. fromWidget is set at once,
                    // before any result of the request is known.
                    DeskWidgetHelper.addWidget(it, MinGoogleTrendsDeskWidget::class.java, DeskWidgetHelper.WidgetType.Me)
                    target.fromWidget = true
                }
            }
            21 -> { (target as AiSummaryReportDialogFragment).dismissAllowingStateLoss() }
            22 -> {
                (target as CommunityGuidelinesDialog).let {
                    // onDismissListener is cleared before dismissing, so it cannot be reached from
                    // this dismissal. onAgreeListener runs afterwards.
                    it.onDismissListener = null
                    Analytics.logEvent("CommunityGuideline_Yes_Click")
                    it.dismissAllowingStateLoss()
                    target.onAgreeListener?.invoke()
                }
            }
            23 -> { (target as DelUserContentDialog).dismissAllowingStateLoss() }
            24 -> {
                // Returns true when the record belongs to a month other than the one held in the
                // IntRef.
                return (arg as RewardStatusRecord).month != (target as kotlin.jvm.internal.Ref.IntRef).element
            }
            25 -> {
                // Location events only update the dialog while permission is still missing. Once
                // it is granted, nothing here changes.
                if (!PermissionUtils.isLocationGranted(NewsApplication.getContext())) {
                    (arg as LocationEvent).let { event ->
                        (target as LocationPermissionDialog).let {
                            // Only code 0 refreshes the shown city name.
                            if (event.code == 0) {
                                it.binding?.let { c ->
                                    c.tvCityName.text = CityLocator.helper.getCurrentCityDisplayName()
                                }
                            }
                        }
                    }
                }
            }
            26 -> { (target as NoticeListMoreDialog).dismissAllowingStateLoss() }
            27 -> { (target as PreferenceFollowDialog).let {
                val now = System.currentTimeMillis()
                // Dismisses only after delayMillis have passed since the dialog was shown. For
                // example, shown at 1000 with a delay of 3000, a call at 3500 gives 2500, so the
                // dialog stays open.
                if ((now - it.showTimeMillis) >= it.delayMillis) {
                    it.dismissAllowingStateLoss()
                }
            } }
            28 -> { (target as RateDialogFragment).let { fragment ->
                if (fragment.rippleStarted) {
                    fragment.binding?.let {
                        it.rateContainer.post(com.amazon.device.ads.ThreeArgDispatchRunnable(7, fragment, it))
                    }
                }
            } }
            else -> {
                (target as ReportCommentDialog).let {
                    // The event records the dialog's current reason before reporting with category
                    // 3.
                    Analytics.logEvent(
                        "Comment_Report_HateSpeechBias_Click",
                        "ObjType",
                        it.getReportReason()
                    )
                    it.report(3)
                }
            }
        }
        // Shared result for every branch that does not return its own value.
        return Unit
    }
}
