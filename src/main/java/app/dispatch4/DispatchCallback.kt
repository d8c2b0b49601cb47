/*
 * Routes one single-argument callback to one of many unrelated handlers, picked by the integer
 * arity given at construction. The target field holds the object the chosen handler acts on (a
 * fragment, activity, view model, map, string or function), and v is the argument passed to
 * invoke. Every branch casts target and v to the exact types it expects, so an instance must be
 * built with the arity that matches its target. A mismatch throws ClassCastException only when
 * invoke runs. Branches that build a value (an API request, a Room open helper, a type-projection
 * string) return it at once, and all others end by returning Unit.
 */
package app.dispatch4

import com.telrenia.android.localnews.ui.ad.BannerAdContainer.Companion.showBanner
import app.mycontent.AccountViewModel
import ads.AdManager
import ads.FeedType
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import app.user.NewsApiService
import app.user.UserCenter as UserManager
import app.ui.base.BaseDialogActivity
import app.ui.base.ClickEvent
import billing.firstOfferToken
import billing.logBillingResult
import billing.getAccountId
import billing.BillingClientWrapper as BillingManager
import billing.UpgradeSubscriptionJob
import app.event.ViewModelStoreHolder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.f0_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.CandidateFollowUpdateEvent
import com.telrenia.android.localnews.core.eventbus.MoreNewsEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.deskwidget.BigSafetyMapDeskWidget
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.comment.CommentListFragment.LoadPageSuspend
import com.telrenia.android.localnews.ui.deskwidget.DeskWidgetQuickAddActivity
import com.telrenia.android.localnews.ui.dialog.AdRewardBlockAdsRetainFragment
import com.telrenia.android.localnews.ui.dialog.AiSummaryReportDialogFragment
import com.telrenia.android.localnews.ui.dialog.CustomReportDialogFragment
import com.telrenia.android.localnews.ui.dialog.CommunityGuidelinesDialog
import com.telrenia.android.localnews.ui.dialog.NewsTagsDialogFragment
import com.telrenia.android.localnews.ui.election.ElectionViewModel
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.search.SearchMediasFragment
import com.telrenia.android.localnews.ui.task.TaskActivity
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import com.telrenia.android.localnews.ui.user.UserHomePageActivity.MoreMenuListener
import com.telrenia.android.localnews.ui.vip.ProductFragment
import com.tencent.mmkv.MMKV
import app.newsdetail.RecreateActivityJob
import app.home.adapter.NewsGridViewHolder
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.launch
import app.trend.ViewActionInvoker as ChangeLocationAction
import app.trend.ClickHandler as RetryAction
import app.dimen.NetworkUtils as NetUtil
import params.PageParams
import app.popup.CommonToolbarPop
import app.popup.MenuAction
import app.popup.ToolbarPopMenu
import app.dispatch.ActionResult
import app.callbacks.RewardHintPopup
import app.newsui.SearchViewModel
import app.dimen.Analytics
import app.dimen.BlockUserHelper
import app.dimen.CoroutineErrorHandler
import app.dimen.CacheStore
import app.dimen.ViewUtils
import app.font.LocalEmptyView
import app.font.NoNetworkView
import app.dispatch4.ElectionCandidateH2hViewHolder as RecordListTypeToken

/**
 * Implements Function1 so one class can be passed wherever a one-argument lambda is expected;
 * arity chooses the behaviour and target supplies the receiver, so the pair must always agree.
 */
class DispatchCallback(
    val target: Any?,
    val arity: Int,
) : Function1<Any?, Any?> {
    /**
     * Runs exactly one branch of the when; several branches ignore v entirely, and any arity not
     * listed (below 0 or above 28) falls to the NewsTagsDialogFragment dismissal at the end.
     */
    override fun invoke(v: Any?): Any? {
        when (arity) {
            0 -> {
                val event = v as CandidateFollowUpdateEvent
                // Looks up the stored candidate by the event id; when storage has no entry, the
                // event is ignored and the target list is left untouched.
                val vm = ElectionViewModel.CandidateStorage.find(event.id)
                if (vm != null) {
                    (target as RecordListTypeToken).apply {
                        // Only the first candidate in the target's list with the matching id
                        // receives the new follow state.
                        candidates.find {
                            it.id == event.id
                        }?.apply {
                            setFollow(vm.isFollow())
                            // The party checks run in order, so a candidate for which isDemocrat
                            // is true is passed only to updateDemocrat, even if isRePublic would
                            // also hold.
                            if (isDemocrat()) {
                                updateDemocrat(this)
                            } else if (isRePublic()) {
                                updateRepublican(this)
                            }
                        }
                    }
                }
            }
            1 -> {
                val map = HashMap<String, Any>()
                // Builds the request body with the target candidate's id under "people_id" and
                // returns the service call's result, leaving it to the caller to run it.
                map["people_id"] = (target as ElectionCandidate).id
                return (v as NewsApiService).unfollowCandidate(map)
            }
            2 ->
                (target as NewsGridViewHolder).apply {
                    // Forwards the clicked view to the holder's listener with an empty second
                    // argument and the CLICK_DISCOVER event.
                    onClickListener.invoke(v as View, "", ClickEvent.CLICK_DISCOVER)
                }
            3 -> {
                val event = v as NetworkChangeEvent
                (target as ForyouFragment).apply {
                    // Acts only after the user was sent to network settings; the flag is cleared
                    // before the availability check, so one event consumes it even when the
                    // network is still down.
                    if (openedNetworkSettings) {
                        openedNetworkSettings = false
                        if (event.isAvailable) {
                            refresh()
                        }
                    }
                }
            }
            4 ->
                (target as LocalFragment).apply {
                    (v as NewsLiveData?)?.run {
                        if (noNetWork) {
                            // Without network, only a location change updates the screen;
                            // otherwise the current list stays as it is.
                            if (localChanged) {
                                if (news.isEmpty()) {
                                    // The NoNetworkView is created and attached once, on first
                                    // need; later calls reuse it, but the retry action is bound
                                    // again on every call.
                                    if (emptyView == null) {
                                        val noNetworkView = NoNetworkView(requireContext())
                                        emptyView = noNetworkView
                                        noNetworkView.attachTo(binding?.root)
                                    }
                                    emptyView?.bindRetry(RetryAction(this@apply, 0))
                                    binding?.list?.visibility = View.GONE
                                    loadingView?.visibility = View.GONE
                                    emptyView?.visibility = View.VISIBLE
                                } else {
                                    showNews(news)
                                }
                                // postRefreshEnd runs whether the list is empty or not, in both
                                // network states, whenever the location changed.
                                LocalFragment.postRefreshEnd()
                            }
                        } else {
                            if (localChanged) {
                                if (news.isEmpty()) {
                                    emptyView?.visibility = View.GONE
                                    // An existing loading view is simply shown again; on first use
                                    // a LocalEmptyView is inserted at index 0 with match-parent
                                    // size and raised to the front.
                                    if (loadingView != null) {
                                        loadingView?.visibility = View.VISIBLE
                                    } else {
                                        val localEmptyView = LocalEmptyView(requireContext())
                                        loadingView = localEmptyView
                                        binding?.root?.addView(
                                            localEmptyView,
                                            0,
                                            ViewGroup.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                            ),
                                        )
                                        localEmptyView.bringToFront()
                                        // The change-location action is bound only when the view
                                        // is first created, not when an existing view is reused.
                                        loadingView?.bindChangeLocation(ChangeLocationAction(this@apply, 0))
                                    }
                                    binding?.list?.visibility = View.GONE
                                } else {
                                    showNews(news)
                                }
                                LocalFragment.postRefreshEnd()
                            } else {
                                // Same location with network available: hides the empty and
                                // loading views and rebuilds the feed list from scratch.
                                emptyView?.visibility = View.GONE
                                binding?.list?.visibility = View.VISIBLE
                                loadingView?.visibility = View.GONE
                                val itemList = ArrayList<NewsModel>().toMutableList()
                                // The "more city" hint goes first, and only when a single city is
                                // followed.
                                if (viewModel.isSingleFollowedCity()) {
                                    itemList.add(
                                        0,
                                        NewsModel.LocalHintMoreCityItem(data = "more city"),
                                    )
                                }
                                // The position passed to insertAds is the current list size: 1
                                // when the hint item is present, 0 otherwise.
                                AdManager.insertAds(itemList, news, itemList.size, FeedType.LOCAL)
                                // expandItem is appended after the news and ads, and then the
                                // location item is added, before the list is handed to the
                                // adapter.
                                itemList.add(expandItem)
                                LocalFragment.addLocationItem(itemList)
                                adapter?.submitList(itemList)
                            }
                        }
                    }
                    // Stops the pull-to-refresh indicator only if it is still running.
                    binding?.refreshLayout?.apply {
                        if (isRefreshing) {
                            isRefreshing = false
                        }
                    }
                    // Reset after every update, so the next update without a new location change
                    // takes the list-building path.
                    localChanged = false
                }
            5 ->
                if (v as Boolean) {
                    NewsApplication.getContext()
                    (target as CommentNoticeFragment).removeRecommendNews()
                }
            6 ->
                if (v as Boolean) {
                    NewsApplication.getContext()
                    (target as PushNewsFragment).removeLoadingPlaceholder()
                }
            7 -> {
                val app_instance =
                    (target as TaskActivity)
                // updateTasks runs in the activity's lifecycleScope, so it is cancelled if the
                // activity is destroyed first.
                app_instance.lifecycleScope.launch(
                    block = { app_instance.updateTasks() },
                )
            }
            8 ->
                (target as WeatherDetailActivity).apply {
                    // The activity finishes before the MoreNewsEvent is posted; if the shared
                    // eventViewModel is null, the event is not posted.
                    finish()
                    val event = MoreNewsEvent()
                    ViewModelStoreHolder.eventViewModel
                        ?.postEvent(false, MoreNewsEvent::class.java.name, event)
                }
            // Here target is the request parameter map itself, passed unchanged to the history
            // request whose result is returned.
            9 -> return (v as NewsApiService).fetchPointsExchangeHistory(
                target as HashMap<String, Any>,
            )
            // Delegates to the database's createOpenHelper with the configuration given as v and
            // returns the helper.
            10 -> return (target as RoomDatabase).createOpenHelper(v as DatabaseConfiguration)
            11 -> {
                // Renders a type projection as text: a null variance stands for the star
                // projection "*"; otherwise the projected type gets an "in " or "out " prefix for
                // IN or OUT, or none for INVARIANT.
                val projection = v as KTypeProjection
                return (target as TypeReference).run {
                    val variance = projection.variance
                    if (variance == null) {
                        "*"
                    } else {
                        // A nested TypeReference is rendered with asString(true); any other type
                        // falls back to its toString, so an IN projection whose text is "T" yields
                        // "in T".
                        val subRepresentation =
                            (projection.type as? TypeReference)?.asString(true)
                                ?: projection.type.toString()
                        when (variance) {
                            KVariance.INVARIANT -> subRepresentation
                            KVariance.IN -> "in $subRepresentation"
                            KVariance.OUT -> "out $subRepresentation"
                        }
                    }
                }
            }
            12 -> {
                val bitmap = v as Bitmap?
                (target as (Bitmap?) -> Any?).apply {
                    if (bitmap != null) {
                        invoke(bitmap)
                    } else {
                        invoke(null)
                    }
                }
            }
            13 ->
                (target as UserHomePageActivity)
                    .apply {
                        Analytics.logEvent("UserProfile_More_Click")
                        val menuAdapterList: ArrayList<ToolbarPopMenu> = ArrayList()
                        // Menu labels use the profile name, or an empty string when the profile or
                        // its name is missing.
                        val username = userHomePage?.name ?: ""

                        // The first entry toggles: it offers unblocking when the user is already
                        // blocked and blocking otherwise, and both variants use MENU_BLOCK_USER.
                        if (BlockUserHelper.isUserBlocked(userId)) {
                            menuAdapterList += ToolbarPopMenu(
                                name = getString(R.string.App_UnblockUser_User, username),
                                iconRes = R.drawable.block_user_cancel,
                                menu = MenuAction.MENU_BLOCK_USER,
                            )
                        } else {
                            menuAdapterList += ToolbarPopMenu(
                                name = getString(R.string.App_BlockUser_User, username),
                                iconRes = R.drawable.block_user,
                                menu = MenuAction.MENU_BLOCK_USER,
                            )
                        }
                        menuAdapterList += ToolbarPopMenu(
                            name = getString(R.string.App_ReportUser, username),
                            iconRes = R.drawable.false_me,
                            menu = MenuAction.MENU_REPORT_USER,
                        )
                        // MoreMenuListener receives the activity, so menu choices are handled by
                        // the activity itself.
                        val menu = CommonToolbarPop(
                            activity = this,
                            list = menuAdapterList,
                            listener = MoreMenuListener(this),
                        )
                        // The popup is anchored to the toolbar menu button only while the activity
                        // is neither finishing nor destroyed.
                        if (!isFinishing && !isDestroyed) {
                            menu.showBelow(mToolbarBinding.actionRightMainMenu)
                        }
                    }
            14 ->
                (target as AccountViewModel).apply {
                    // postValue marks the account as logged out and clears the user info, and can
                    // be called from any thread.
                    loginState.postValue(false)
                    userInfo.postValue(null)
                }
            15 ->
                (target as BaseNewsContentFragment<*>).adapter?.apply {
                    // Passes v to hideLine; nothing happens when the fragment has no adapter yet.
                    hideLine((v as Boolean))
                }
            16 -> {
                val app_instance =
                    (target as NewsDetailActivity)
                // Runs RecreateActivityJob for this activity inside its lifecycleScope, so the job
                // stops with the activity.
                app_instance.lifecycleScope.launch(
                    block = { RecreateActivityJob(app_instance).run() },
                )
            }
            17 ->
                (target as NewsLinkActivity)
                    .apply {
                        binding.apply {
                            actionMoreNews.visibility = View.VISIBLE
                            actionMenu.root.visibility = View.VISIBLE
                            interactionView.visibility = View.VISIBLE
                        }
                        // Hides the interaction job panel after the action bar, menu and
                        // interaction views are shown.
                        interactionJob?.root?.visibility = View.GONE
                        // The banner is shown only when showBannerAd is set.
                        if (showBannerAd) {
                            binding.bannerAd.showBanner()
                        }
                        if (!TextUtils.isEmpty(browserUrl)) {
                            // Loads empty HTML before the stored browser URL; both steps are
                            // skipped when browserUrl is null or empty, and neither runs when
                            // webView is null.
                            webView?.loadData("", "text/html", "UTF-8")
                            webView?.loadUrl(browserUrl)
                        }
                    }
            18 -> {
                val fragment = target as ProductFragment
                val product = fragment.subAdapter.selectedProduct
                // With no product selected in the adapter, the click does nothing.
                if (product != null) {
                    Analytics.logEvent(
                        "SubscribePage_Buy_Click",
                        "ID",
                        product.itemId,
                        "From",
                        BillingManager.source,
                    )
                    // Matches the selected item to the queried ProductDetails by product id; a
                    // null result means no details are held for that item, so no purchase can
                    // start.
                    val productDetails = fragment.productDetails.find {
                        it.productId == product.itemId
                    }
                    if (productDetails == null) {
                        val result = BillingManager.billingClient
                            .isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
                        result.logBillingResult()
                        // A nonzero response code means subscriptions are not supported, reported
                        // as failure "401" with the store version and the raw code; code 0 means
                        // support exists but the details are missing, reported as "402".
                        val code = result.responseCode
                        if (code != 0) {
                            ViewUtils.showToast(R.string.App_Subscribe_Content18)
                            // Stays "" if the package lookup throws, and becomes "error" if the
                            // lookup succeeds but versionName is null.
                            var storeVersion = ""
                            try {
                                val packageManager = NewsApplication.getContext().packageManager
                                val versionName = (
                                    if (Build.VERSION.SDK_INT >= 33) {
                                        packageManager.getPackageInfo(
                                            "com.android.vending",
                                            PackageManager.PackageInfoFlags.of(0L),
                                        )
                                    } else {
                                        packageManager.getPackageInfo("com.android.vending", 0)
                                    }
                                    ).versionName
                                storeVersion = versionName ?: "error"
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                            Analytics.logEvent(
                                "SubscribePage_Buy_Fail",
                                "Code",
                                "401",
                                "From",
                                BillingManager.source,
                                "GooglePlayStoreVersion",
                                storeVersion,
                                "errorCode",
                                code.toString(),
                            )
                        } else {
                            ViewUtils.showToast(R.string.App_Subscribe_Fail)
                            Analytics.logEvent(
                                "SubscribePage_Buy_Fail",
                                "Code",
                                "402",
                                "From",
                                BillingManager.source,
                            )
                        }
                    } else {
                        // A null activity (fragment detached) or a null stored user power ends the
                        // click without starting any purchase.
                        val activity = fragment.activity
                        if (activity != null) {
                            val power = UserManager.loadUserPower()
                            if (power != null) {
                                // Upgrade path only for a current subscriber moving to a longer
                                // period: monthType 1 with a period of 12 upgrades, while an equal
                                // or shorter period falls to the plain purchase below.
                                if (power.isSubVip && power.monthType < product.period) {
                                    // Upgrade: replace the subscription bought for the current item
                                    val originProductId = power.itemId
                                    // purchaseType is set to 1 for subscription flows here and at
                                    // the subscription purchase below, and to 2 for one-time
                                    // products.
                                    BillingManager.purchaseType = 1
                                    val productParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                                        .setProductDetails(productDetails)
                                        .setOfferToken(productDetails.firstOfferToken())
                                    val productParamsList = listOf(productParamsBuilder.build())
                                    // A Ref holder, so UpgradeSubscriptionJob can fill in the old
                                    // purchase token after the purchase query completes.
                                    val tokenRef = Ref.ObjectRef<String?>()
                                    val purchases = ArrayList<Purchase>()
                                    var tempValue: String? = ""
                                    try {
                                        // Stored purchases are read from keys PURCHASE_TOKEN_LIST0
                                        // up to count minus 1; empty entries are skipped, and each
                                        // other entry is parsed from JSON into a Purchase.
                                        val count = CacheStore.getInt("PURCHASE_TOKEN_LIST_array_index")
                                        for (index in 0 until count) {
                                            tempValue = CacheStore.getString("PURCHASE_TOKEN_LIST$index")
                                            if (!TextUtils.isEmpty(tempValue)) {
                                                val gson = f0_2.getGson()
                                                purchases.add(
                                                    gson.fromJson(tempValue, object : TypeToken<Purchase>() {}.type),
                                                )
                                            }
                                        }
                                    } catch (e: Throwable) {
                                        // Unreadable stored purchases: report them and clear the stored list
                                        try {
                                            // tempValue still holds the entry that was being
                                            // parsed when the failure happened, and it is recorded
                                            // with the user for diagnosis.
                                            FirebaseCrashlytics.getInstance()
                                                .setCustomKey("User", UserManager.getUser()?.toString() ?: "")
                                            FirebaseCrashlytics.getInstance().setCustomKey(
                                                "Data",
                                                "MMKV getArray key PURCHASE_TOKEN_LIST, tempValue $tempValue, class ${Purchase::class}",
                                            )
                                            FirebaseCrashlytics.getInstance().recordException(e)
                                            val mmkv = MMKV.defaultMMKV()
                                            // Removes each indexed entry and then the count key
                                            // from the default MMKV instance.
                                            val count = CacheStore.getInt("PURCHASE_TOKEN_LIST_array_index")
                                            for (index in 0 until count) {
                                                mmkv.removeValueForKey("PURCHASE_TOKEN_LIST$index")
                                            }
                                            mmkv.removeValueForKey("PURCHASE_TOKEN_LIST_array_index")
                                        } catch (e1: Exception) {
                                            // Any error while reporting or clearing is swallowed,
                                            // and the upgrade continues with the purchases parsed
                                            // so far.
                                            e1.toString()
                                        }
                                    }
                                    // Takes the first stored purchase whose products include the
                                    // current item id; its token, or null, becomes the old token.
                                    tokenRef.element = purchases.toMutableList().find {
                                        it.products.contains(originProductId)
                                    }?.purchaseToken
                                    // With no stored token, a job queries "subs" purchases to find
                                    // it; the job is launched only when the activity passes the
                                    // type check, and otherwise nothing is started.
                                    if (TextUtils.isEmpty(tokenRef.element)) {
                                        val queryParams = QueryPurchasesParams.newBuilder()
                                            .setProductType("subs")
                                            .build()
                                        if (activity is g.d_2) {
                                            val dispatcher = `is`.z0_2.b
                                            t0.d_2.f(dispatcher, dispatcher, CoroutineErrorHandler).launch(
                                                block = UpgradeSubscriptionJob(
                                                    queryParams,
                                                    originProductId,
                                                    tokenRef,
                                                    productParamsList,
                                                    activity,
                                                    null,
                                                ),
                                            )
                                        }
                                    } else {
                                        // With a stored token, the billing flow starts at once,
                                        // with SubscriptionUpdateParams naming the old purchase to
                                        // be replaced.
                                        val oldPurchaseToken = tokenRef.element
                                        if (oldPurchaseToken != null) {
                                            val updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                                .setOldPurchaseToken(oldPurchaseToken)
                                                .build()
                                            val flowParams = BillingFlowParams.newBuilder()
                                                .setObfuscatedAccountId(BillingManager.getAccountId())
                                                .setProductDetailsParamsList(productParamsList)
                                                .setSubscriptionUpdateParams(updateParams)
                                                .build()
                                            BillingManager.billingClient.launchBillingFlow(activity, flowParams)
                                        }
                                    }
                                } else {
                                    // A subscription needs its first offer token in the product
                                    // params, while a one-time product is sent without one.
                                    val productParams = if (productDetails.productType == "subs") {
                                        BillingManager.purchaseType = 1
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(productDetails)
                                            .setOfferToken(productDetails.firstOfferToken())
                                            .build()
                                    } else {
                                        BillingManager.purchaseType = 2
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(productDetails)
                                            .build()
                                    }
                                    // Both the plain and the upgrade flows attach the account id
                                    // from getAccountId.
                                    val flowParams = BillingFlowParams.newBuilder()
                                        .setObfuscatedAccountId(BillingManager.getAccountId())
                                        .setProductDetailsParamsList(listOf(productParams))
                                        .build()
                                    BillingManager.billingClient.launchBillingFlow(activity, flowParams)
                                }
                            }
                        }
                    }
                }
            }
            19 -> {
                // The prompt is shown only once: the stored flag defaults to false, and a failed
                // read also leaves it false, so the prompt is still attempted.
                var hasShow = false
                try {
                    hasShow = MMKV.defaultMMKV().decodeBool("grade_review_has_show_google", false)
                } catch (e: Exception) {
                    e.toString()
                }
                if (!hasShow) {
                    (target as BaseDialogActivity<*>).apply {
                        // DispatchAction with code 14 is run against this activity through
                        // ViewUtils.runOnActivity.
                        ViewUtils.runOnActivity(this, DispatchAction(this, 14))
                    }
                }
            }
            20 -> {
                val r = v as ActionResult
                (target as CommentListFragment).apply {
                    // Stops the refresh indicator before the page result is loaded in the
                    // fragment's lifecycleScope.
                    binding?.refreshLayout?.isRefreshing = false
                    lifecycleScope.launch(block = LoadPageSuspend(r, this, null))
                }
            }
            21 ->
                (target as SearchMediasFragment).apply {
                    // A null search key becomes an empty string both in the input default and in
                    // the view model keyword.
                    val searchKey = v as String?
                    defaultInput = searchKey ?: ""
                    // The placeholder is shown when no network is available, and the search
                    // refreshes with the new keyword anyway.
                    setPlaceholderVisible(!NetUtil.isNetworkAvailable(NewsApplication.getContext()))
                    viewModel.keyword.value = searchKey ?: ""
                    refresh()
                }
            22 -> {
                val api = v as NewsApiService
                // The map allows nulls because the keyword value may be null; it is cast to the
                // non-null map type only for the call.
                val map = HashMap<String, Any?>()
                val viewModel = target as SearchViewModel
                map["key_word"] = viewModel.keyword.value
                // Adds the view model's page under "page_no" and a page size of 20 under
                // "page_size".
                PageParams.putPage(viewModel.page, map, "page_no", 20, "page_size")
                return api.searchMediaInfo(map as HashMap<String, Any>)
            }
            23 ->
                (target as DeskWidgetQuickAddActivity).apply {
                    Analytics.logEvent(
                        "Widget_Add_Click",
                        "From",
                        "Me",
                    )
                    // Requests the Me-type safety map widget, then sets fromWidget so the activity
                    // knows a widget add was started.
                    DeskWidgetHelper.addWidget(
                        this,
                        BigSafetyMapDeskWidget::class.java,
                        DeskWidgetHelper.WidgetType.Me,
                    )
                    fromWidget = true
                }
            24 -> {
                val cityName = target as String
                // Deletes every cached news row for the city name held in target; the single
                // placeholder is bound at index 1.
                val statement = (v as SQLiteConnection).prepare("DELETE FROM city_news WHERE city_name =?")
                try {
                    statement.bindText(1, cityName)
                    statement.step()
                } finally {
                    // The statement is closed in finally, even when binding or stepping throws.
                    statement.close()
                }
            }
            // dismissAllowingStateLoss avoids the exception a plain dismiss raises after the state
            // has been saved.
            25 -> (target as AdRewardBlockAdsRetainFragment).dismissAllowingStateLoss()
            26 ->
                (target as AiSummaryReportDialogFragment).apply {
                    (supplierLazy.value as CustomReportDialogFragment).showFromSource(requireActivity().supportFragmentManager, "ai", 0L)
                    dismissAllowingStateLoss()
                }
            27 -> (target as CommunityGuidelinesDialog).dismissAllowingStateLoss()
            28 ->
                (target as RewardHintPopup).run {
                    // Logs the click with the popup's pushEvent, opens TaskActivity with the
                    // "ActivityHint" source and true, then closes the popup.
                    Analytics.logEvent("RewardsCenter_IconPop_Click", "From", pushEvent)
                    TaskActivity.Launcher.launch(activity, "ActivityHint", true)
                    dismiss()
                }
            else ->
                (target as NewsTagsDialogFragment).apply {
                    dismissAllowingStateLoss()
                }
        }
        // Reached by every branch that has no return of its own, so those callers always get Unit.
        return Unit
    }
}
