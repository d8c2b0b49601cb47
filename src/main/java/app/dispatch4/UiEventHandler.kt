/*
 * Runs the screen-specific reaction to a single callback value, with the branch chosen by the
 * fixed handler id given at construction. Each branch casts the held target, and usually the
 * incoming value, to the exact types it expects, so an id paired with the wrong target or value
 * type fails with a ClassCastException when invoked. Branches mostly show toasts, log analytics,
 * finish or dismiss screens, start other screens, or launch coroutines in a lifecycle scope. The
 * largest branch runs the app-update decision: it reads the stored ignored versions, records
 * force-update data, and then starts either the Play in-app update flow or the update dialog.
 */
package app.dispatch4

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import ads.AdManager
import app.binding.ActivityMainBinding
import app.binding.LocationGuideBinding
import app.binding.VideoFavorBinding
import app.callback.SuccessListenerAdapter
import app.config.MmkvConfig
import app.notification.NotificationChannelInitializer
import app.dimen.Analytics
import app.dimen.AppStateListener
import app.dimen.AppUpdateCallback
import app.dimen.BlockUserHelper
import app.dimen.CacheStore
import app.dimen.UpdateChecker
import app.dimen.UpdateCompleteListener
import app.dimen.UpdateFailureListener
import app.dimen.ViewUtils
import app.dispatch.ActionResult
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.insets.InsetsListener
import androidx.core.view.OneShotPreDrawListener
import app.location.CityLocator
import app.newsdetail.NewsNavigator
import app.popup.CityNoFindTipPop
import app.post.NewsStateViewModel
import app.read.ReadMode
import app.res2.StringRes
import app.ui.base.DataResult
import app.share.ShareItemType
import app.user.UserCenter
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.telrenia.android.localnews.AppConfig
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.AddAppShortCutEvent
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.CandidateFollowUpdateEvent
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.core.eventbus.ElectionSubscriptionEvent
import com.telrenia.android.localnews.core.eventbus.FavorNewsEvent
import com.telrenia.android.localnews.core.eventbus.RefreshHomeEvent
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.network.rsp.VersionResp
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.ad.FullScreenOpenScreenNativeAdActivity
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.dialog.AddWeatherWidgetTipDialog
import com.telrenia.android.localnews.ui.dialog.BlockAdsDialogFragment
import com.telrenia.android.localnews.ui.dialog.CameraPermissionDialog
import com.telrenia.android.localnews.ui.dialog.LocationChooseDialog
import com.telrenia.android.localnews.ui.dialog.NewsReportDialogFragment
import com.telrenia.android.localnews.ui.dialog.NoticePermissionNewDialog
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.VideoSubscriptionGuideADialogFragment
import com.telrenia.android.localnews.ui.election.ElectionScheduleFragment
import com.telrenia.android.localnews.ui.election.ElectionViewModel
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.ko.CardNewsContentFragment
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.telrenia.android.localnews.ui.home.notice.BanAppealActivity
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import com.telrenia.android.localnews.ui.maps.EventNewsListActivity
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.ui.me.read.ReadVideoFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeVideoFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentPostFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import com.telrenia.android.localnews.ui.video.VideoSingleDetailFragment
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

/**
 * Shared callback for many screens; [handlerId] selects which screen's handling runs on [target].
 */
class UiEventHandler<T>(
    val target: Any,
    val handlerId: Int
) : Function1<T, Unit> {
    /**
     * Ids 0 to 28 each have their own branch; any other id falls to the city-selection branch at
     * the end, which needs the value to be a City.
     */
    override fun invoke(p1: T) {
        when (handlerId) {
0 -> {
            val event = p1 as CandidateFollowUpdateEvent
            // Follow changes that come from the single-detail screen are skipped; for any other
            // source the stored candidate is looked up by id and nothing happens if the lookup
            // returns null.
            if (event.from != CandidateFrom.FromSingleDetail) {
                val target = target as CandidateDetailViewHolder
                ElectionViewModel.CandidateStorage.find(event.id)?.let {
                    target.updateFollowState(it)
                }
            }
        }
// A null result, an error result, or a null data payload all end the branch without touching the
// fragment.
1 -> {
            val result = p1 as DataResult<*>?
            if (result == null || result.isError) return
            val newsData = result.data as News?
                if (newsData == null) return
            val target = target as CardNewsContentFragment
            // The news is assigned first and loadNewsImages is called after it.
            target.news = newsData
            target.loadNewsImages()
        }
2 -> {
            // The callback value is ignored; the fragment reload is always requested with the
            // argument 0.
            val target = target as LocalFragment
            target.requestLoad(0)
        }
// The target is itself a one-argument function, so the drawable (possibly null) is forwarded to it
// unchanged.
3 -> {
            (target as Function1<Drawable?, Unit>).invoke(p1 as Drawable?)
        }
4 -> {
            val target = target as BanAppealActivity
            target.finish()
        }
5 -> {
            val result = p1 as ActionResult
            // The success flag is cast to Boolean; when it is true the notice removal runs in a
            // coroutine on the fragment's lifecycleScope with the pair (result value, true), and
            // when it is false only the failure toast appears.
            if (result.success as Boolean) {
                ViewUtils.showToast(StringRes.App_Common_Action_Success)
                val target = target as CommentNoticeFragment
                target.lifecycleScope.launch(
                    block = CommentNoticeFragment.RemoveNoticeFlowCoroutine(target, Pair(result.value, true), null)
                )
            } else {
                ViewUtils.showToast(StringRes.App_Common_Action_Fail)
            }
        }
6 -> {
                Analytics.logEvent("SubscribeIcon_Map_Click")
                val administer = target as EventNewsListActivity
                // VIP users go straight to the subscription page tagged "MapList"; other users see
                // the block-ads guide only once the no-ad period is over, and otherwise just get
                // the "working" toast.
                if (UserCenter.isVip()) {
                    ProductionActivity.Companion.start(administer, "MapList")
                } else {
                    if (AdManager.isNoAdTimeOver()) {
                        BlockAdsDialogFragment.Launcher.showGuide(administer.supportFragmentManager, "MapIcon")
                    } else {
                        val working = administer.getString(StringRes.App_NoADpop_Working)
                        ViewUtils.showToast(working)
                    }
                }
        }
7 -> {
            // The normal mode is applied to the fragment and, when the host is a ReadNewsActivity,
            // to the activity as well, before the read list reloads.
            val readMode = ReadMode.NORMAL_MODE
            val target = target as ReadVideoFragment
            target.setReadMode(readMode)
            target.activity?.let {
                if (it is ReadNewsActivity) {
                    it.applyReadMode(readMode)
                }
            }
            target.viewModel.loadReadNewsList()
        }
8 -> {
            val onResult = p1 as Pair<Int?, News?>?
            val id = onResult?.first
            val data = onResult?.second
            // With no news, the id picks the message: -5007 shows the removed-shorts toast, and
            // any other id, null included, shows the generic loading failure.
            if (data == null) {
                if (id != -5007) {
                    ViewUtils.showToast(StringRes.App_Content_loadingfailed)
                } else {
                    ViewUtils.showToast(StringRes.App_RemovedShorts)
                }
            } else {
                val target = target as MyContentLikeVideoFragment
                // A uid of 0L opens the video with the "My_Content" source; any other uid uses
                // "UserProfile".
                if (target.uid == 0L) {
                    VideoDetailActivity.Launcher.start(
                        target.requireActivity(),
                        "My_Content",
                        data.newsId,
                    )
                } else {
                    VideoDetailActivity.Launcher.start(target.requireActivity(), "UserProfile", data.newsId)
                }
            }
        }
9 -> {
            val onResult = p1 as News?
            if (onResult == null) {
                ViewUtils.showToast(StringRes.App_Content_loadingfailed)
                return
            }
            // A news id of 0L ends the branch silently, without the failure toast shown for a null
            // value.
            val newsId = onResult.newsId
            if (newsId == 0L) return
            val target = target as MyContentPostFragment
            // Both calls open the same news item; only the source label differs, "MyContent" for
            // uid 0L and "UserProfile" otherwise.
            if (target.uid == 0L) {
                NewsNavigator.openNewsById(
                    target.requireActivity(),
                    onResult.objType,
                    onResult.id,
                    onResult.newsId, "MyContent"
                )
            } else {
                NewsNavigator.openNewsById(
                    target.requireActivity(),
                    onResult.objType,
                    onResult.id,
                    onResult.newsId, "UserProfile"
                )
            }
        }
10 -> {
            val onResult = p1 as List<News>?
            val target = target as VideoSingleDetailFragment
            // A null list leaves the shown videos unchanged.
            if (onResult != null) {
                target.showVideoList(onResult)
            }
            val videoFavorBinding = target.binding
            // The refresh indicator is cleared whether or not a list arrived, so a failed load
            // still stops the spinner.
            videoFavorBinding?.refreshLayout?.isRefreshing = false
        }
11 -> {
            val target = target as MainActivity
            val shortcuts = target.binding
            val constraintLayout = shortcuts.root
            // The androidx one-shot listener runs InsetsListener once, just before the next draw
            // of the root layout, and then removes itself.
            OneShotPreDrawListener.add(constraintLayout, InsetsListener(constraintLayout, target))
        }
12 -> {
            val onCollected = p1 as Int?
            if (onCollected == null) return
            val favorEvent = FavorNewsEvent(1)
            val eventBusCore = ViewModelStoreHolder.eventViewModel
            // The favor event goes out only when the shared event view model exists; the activity
            // state below is updated either way.
            if (eventBusCore != null) {
                val name = FavorNewsEvent::class.java.name
                eventBusCore.postEvent(false, name, favorEvent)
            }
            // A value of 1 marks the news as favored; any other number, 0 included, marks it as
            // not favored and logs the unfavorite action.
            val favored = onCollected == 1
            val target = target as NewsDetailActivity
            target.isFavorite = favored
            if (target.isFavorite) {
                NewsEvent.onNewsEvent(
                    target.news,
                    NewsInterActiveEnum.ActionFavorites,
                )
                val success =
                    target.getString(StringRes.App_Favor_Success)
                ViewUtils.showToast(success)
            } else {
                NewsEvent.onNewsEvent(
                    target.news,
                    NewsInterActiveEnum.ActionNotFavorites,
                )
                val coUnCollect =
                    target.getString(StringRes.App_CancelCollected)
                ViewUtils.showToast(coUnCollect)
            }
        }
13 -> {
            val v = p1 as View
            val textView = v as TextView
            val target: Context = target as NewsLinkActivity
            // The clip label is the activity's toString text and the content is the TextView's
            // text; if any step throws, the stack trace is printed and no toast appears.
            try {
                val clipboardManager =
                    target.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(
                    ClipData.newPlainText(
                        target.toString(),
                        textView.text.toString()
                    )
                )
                val success = target.getString(StringRes.App_Copyed)
                ViewUtils.showToast(success)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
14 -> {
            val target = target as FullScreenOpenScreenNativeAdActivity
            target.finish()
        }
15 -> {
            var splashClassValue = ""
            val updateRsp = p1 as VersionResp?
            val forbidUpdate = AppConfig.skipUpdateCheckOnce
            val target = target as UpdateChecker
            // The skip flag is single-use: it is reset here and the check is finished without
            // reading the response.
            if (forbidUpdate) {
                AppConfig.skipUpdateCheckOnce = false
                target.finishCheck()
                return
            }
            // A null response skips the update rather than finishing the check.
            if (updateRsp == null) {
                target.skipUpdate()
                return
            }
            // The latest-version toast shows only for a manual check; an automatic check with no
            // new version keeps going through the steps below.
            if (!updateRsp.hasNewVersion() && target.isManualCheck) {
                target.finishCheck()
                val latestVersion =
                    target.context.getString(StringRes.App_Is_Latest_Version)
                ViewUtils.showToast(latestVersion)
                return
            }
            val ignoreVersionList = ArrayList<Any?>()
            var tempValue = ""
            try {
                // The stored count gives the key suffixes; with a count of 3 the keys
                // ignore_version0, ignore_version1 and ignore_version2 are read, and empty strings
                // are not added to the list.
                val arraySize = CacheStore.getInt("ignore_version_array_index")
                for (i in 0 until arraySize) {
                    tempValue = CacheStore.getString("ignore_version$i")
                    if (!TextUtils.isEmpty(tempValue)) {
                        // Each non-empty entry is parsed with the Gson returned by this call, into
                        // the type carried by UpdateChecker.IgnoreVersionToken.
                        val gson: Gson = com.android.billingclient.api.f0_2.getGson()
                        ignoreVersionList.add(
                            gson.fromJson<Any>(tempValue, UpdateChecker.IgnoreVersionToken().type)
                        )
                    }
                }
            } catch (e: Throwable) {
                // The stored array could not be read: report it and clear all stored entries.
                try {
                    // The crash report carries the user text, or an empty string when there is no
                    // user, plus the entry that was being read when parsing failed.
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        "User",
                        UserCenter.getUser()?.toString() ?: ""
                    )
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        "Data",
                        "MMKV getArray key ignore_version, tempValue $tempValue, class ${String::class}"
                    )
                    FirebaseCrashlytics.getInstance().recordException(e)
                    // Entries parsed before the failure stay in the in-memory list, while every
                    // stored entry and the count key are removed from MMKV.
                    val kv = MMKV.defaultMMKV()
                    val storedSize = CacheStore.getInt("ignore_version_array_index")
                    for (i in 0 until storedSize) {
                        kv.removeValueForKey("ignore_version$i")
                    }
                    kv.removeValueForKey("ignore_version_array_index")
                } catch (e: Exception) {
                    e.toString()
                }
            }
            // The response is stored on the checker before the info check, so it is set even when
            // the update is then skipped.
            target.versionResp = updateRsp
            val info = updateRsp.info
            if (info == null) {
                target.skipUpdate()
                return
            }
            // A full-force update persists its info under the force-update key; any other update
            // removes that key, so a stale force entry does not remain.
            if (info.isFullForce) {
                CacheStore.put(
                    info,
                    "key_force_update_version"
                )
            } else {
                try {
                    MMKV.defaultMMKV().removeValueForKey("key_force_update_version")
                } catch (e: Exception) {
                    e.toString()
                }
            }
            NewsApplication.getContext()
            // An empty package name is stored as an empty string, and a null or empty splash class
            // name also ends up stored as an empty string.
            var packageName =
                if (info.pkg.length == 0) "" else info.pkg
            val scn = info.scn
            val splashClassName = if (scn != null && scn.length != 0) scn else ""
            if (TextUtils.isEmpty(packageName)) {
                packageName = ""
            }
            // The guard tests the key literal itself rather than a value, so the write runs each
            // time this point is reached; write errors are ignored.
            if (!TextUtils.isEmpty("key_force_update_pkg")) {
                try {
                    MmkvConfig.getMmkv().encode("key_force_update_pkg", packageName)
                } catch (e: Throwable) {
                }
            }
            if (!TextUtils.isEmpty(splashClassName)) {
                splashClassValue = splashClassName
            }
            if (!TextUtils.isEmpty("key_splash_class_name")) {
                try {
                    MmkvConfig.getMmkv().encode("key_splash_class_name", splashClassValue)
                } catch (e: Throwable) {
                }
            }
            // Notification channels are set up before the update method is chosen, so this happens
            // for every method value.
            NotificationChannelInitializer.initialize(NewsApplication.getContext())
            val updateMethod = info.updateMethod
            // The method value picks the path: 1 starts the Play in-app update, 2 shows the app's
            // own update dialog, and any other value skips the update.
            when (updateMethod) {
                1 -> {
                    if (updateRsp.info == null) {
                        target.skipUpdate()
                        return
                    }
                    // A non-forced version the user chose to ignore is skipped on automatic checks
                    // only; a manual check still offers it.
                    if (info.isNonForceAndIgnore && !target.isManualCheck) {
                        info.version
                        target.skipUpdate()
                        return
                    }
                    var updateType = 0
                    // A forceUpdate of 1 sets update type 1, and any other value leaves it at 0;
                    // the type is handed to the success callback.
                    if (info.forceUpdate == 1) {
                        updateType = 1
                    }
                    val appUpdateManager = AppUpdateManagerFactory.create(target.context)
                    target.appUpdateManager = appUpdateManager
                    appUpdateManager?.let {
                        // One shared BooleanRef goes to the complete, failure and success
                        // callbacks, so they see the same flag for this update request.
                        val checkState = kotlin.jvm.internal.Ref.BooleanRef()
                        val task = it.appUpdateInfo
                        task.addOnCompleteListener(
                            UpdateCompleteListener(
                                target,
                                checkState,
                                updateRsp,
                                ignoreVersionList
                            )
                        )
                        task.addOnFailureListener(
                            UpdateFailureListener(
                                target,
                                checkState,
                                updateRsp,
                                ignoreVersionList
                            )
                        )
                        val managerInfo = AppUpdateCallback(target, checkState, it, updateType)
                        task.addOnSuccessListener(SuccessListenerAdapter(managerInfo))
                        // The install-state listener is created only once per checker and reused;
                        // after that it is registered with the current manager.
                        if (target.installStateListener == null) {
                            target.installStateListener = AppStateListener(target, it)
                        }
                        target.installStateListener?.let { listener ->
                            it.registerListener(listener)
                        }
                    }
                }
                2 -> {
                    target.showUpdateDialog(updateRsp, ignoreVersionList)
                }
                else -> {
                    target.skipUpdate()
                }
            }
        }
16 -> {
            val data = p1 as AddReplyEvent
            val target = target as BaseOldFeedFragment<*>
            // The reply is applied in a coroutine tied to the fragment's view lifecycle, so it is
            // cancelled when the view is destroyed.
            target.viewLifecycleOwner.lifecycleScope.launch(
                block = BaseOldFeedFragment.AddReplyCoroutine(target, data, null)
            )
        }
17 -> {
            val data = p1 as DelUserContentEvent
            val target = target as NewsListFragment
            // The content removal runs in the view lifecycle scope, so it is cancelled along with
            // the fragment's view.
            target.viewLifecycleOwner.lifecycleScope
                .launch(block = NewsListFragment.DelUserContentCoroutine(target, data, null))
        }
18 -> {
            val target = target as RepliesListActivity
            // Without a main comment the branch stops; without a reply helper nothing is shown.
            val mainComment = target.mainComment ?: return
            val replyHelper = target.replyHelper
            replyHelper?.let {
                it.showReplyInput(
                    target.newsObjType,
                    target.newsId,
                    target.commentId,
                    mainComment.content,
                    mainComment.userName,
                    mainComment.userId,
                )
            }
        }
19 -> {
            (target as AddWeatherWidgetTipDialog).dismissAllowingStateLoss()
        }
20 -> {
            val permissionDialog = target as CameraPermissionDialog
            permissionDialog.openAppSettings()
        }
21 -> {
            // When no second city is set, nothing is logged and no city is passed back, yet the
            // dialog is still dismissed.
            val target = target as LocationChooseDialog
            target.secondCity?.let {
                Analytics.logEvent("Sum_Location_Number", "Style", "Server")
                target.onCitySelected?.invoke(it)
            }
            target.dismissAllowingStateLoss()
        }
22 -> {
            val targetContext = target as NewsReportDialogFragment
            targetContext.news?.let {
                val listener = targetContext.reportListener
                // With no report listener, the analytics event depends on whether the news is
                // already blocked, and the block toggle runs with the source "Video" or
                // "NewsList"; with a listener, that listener gets the code 1, the activity and the
                // news instead.
                if (listener == null) {
                    if (BlockUserHelper.isNewsBlocked(it)) {
                        if (targetContext.from == "Video")
                            Analytics.logEvent("Video_Menu_UnBlock_Click")
else
                            Analytics.logEvent("NewsList_Menu_UnBlock_Click")
                    } else {
                        if (targetContext.from == "Video")
                            Analytics.logEvent("Video_Menu_Block_Click")
else
                            Analytics.logEvent("NewsList_Menu_Block_Click", "From", targetContext.from)
                    }
                    // The block toggle needs the host activity's fragment manager, so it is
                    // skipped when the dialog is no longer attached.
                    targetContext.activity?.let { activity ->
                        BlockUserHelper.blockNewsChange(
                            activity.supportFragmentManager,
                            activity,
                            it,
                            if (targetContext.from == "Video") "Video" else "NewsList"
                        )
                    }
                } else {
                    listener.invoke(1, targetContext.requireActivity(), it)
                }
            }
            // The dialog is dismissed even when it holds no news.
            targetContext.dismissAllowingStateLoss()
        }
23 -> {
            val target = target as NoticePermissionNewDialog
            Analytics.logEvent("Notification_ABtest_New_Skip", "location", target.location)
            // The countdown is cancelled and skipPopup is set before the no-tip flag is saved; a
            // failed MMKV write is swallowed.
            target.countDownJob?.cancel(null)
            target.skipPopup = true
            try {
                MMKV.defaultMMKV().encode("key_has_click_notice_permission_dialog_no_tip", true)
            } catch (e: Exception) {
                e.toString()
            }
            // The dialog closes here only if the permission result has not already been handled.
            if (!target.permissionHandled) {
                target.dismissAllowingStateLoss()
            }
        }
24 -> {
            (target as ShareDialog).onShareItemClicked(ShareItemType.ITEM_TWITTER)
        }
25 -> {
            val target = target as VideoSubscriptionGuideADialogFragment
            // With no attached activity the branch returns before logging, so the dialog stays
            // open.
            val activity = target.activity ?: return
            Analytics.logEvent("SubscribePageA_Short_SwipeButton_Click")
            ProductionActivity.Companion.start(activity, "SubscribePageA_Short")
            target.dismissAllowingStateLoss()
        }
26 -> {
            Analytics.logEvent("Citynofind_Feedback_Click")
            val dialogFragment = target as CityNoFindTipPop
            // The feedback callback, if one is set, runs before the dialog is dismissed; dismiss
            // here does not allow state loss.
            dialogFragment.onClick?.invoke()
            dialogFragment.dismiss()
        }
27 -> {
            val event = p1 as ElectionSubscriptionEvent
            val target = target as ElectionScheduleFragment
            // The subscription update runs in the view lifecycle scope and ends when the
            // fragment's view is destroyed.
            target.viewLifecycleOwner.lifecycleScope
                .launch(block = ElectionScheduleFragment.ElectionScheduleSubscriptionUpdater(target, event, null))
        }
28 -> {
            (target as NewsStateViewModel).newsLiveData.postValue(p1 as News?)
        }
else -> {
            val city = p1 as City
            // The city source is set as a static value before the current city changes, so code
            // that reacts to the change can read it.
            MainLocalFragment.chooseCitySource = "First_CityChoose"
            val target = target as LocationGuideActivity
            (target.binding as LocationGuideBinding).llBottomLoading.visibility = View.GONE
            CityLocator.helper.setCurrentCity(city)
            target.finish()
        }
        }
    }
}
