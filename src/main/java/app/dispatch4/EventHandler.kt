/*
 * Routes callbacks from many screens and dialogs through one Function1 object: each instance pairs
 * a receiver in target with a case number in kind, and invoke casts target and arg to the types
 * that case expects before acting. The cases cover click listeners that dismiss dialogs, log
 * analytics events or start activities, observers that redraw views from loaded data, event
 * handlers, and builders of API request maps. If kind is paired with the wrong target or arg type,
 * the cast throws ClassCastException. Any kind outside 0 to 28 falls to the last branch, which
 * treats target as a PostActivity.
 */
package app.dispatch4

import app.dispatch.ActionResult
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import androidx.lifecycle.lifecycleScope
import app.user.NewsApiService
import app.ui.base.BaseDialogActivity
import ads.AdManager
import ads.FeedType
import share.image.SaveBitmapRequestListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.CityLocator
import app.share.ShareItemType
import topic.TopicRetryListener
import app.dimen.Analytics
import app.dimen.AppLinkOpener
import app.splash.WeatherCardFragment
import app.font.EmptyView
import app.font.NoNetworkView
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.BrowserModeChangeEvent
import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.model.LotteryItemMessage
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.NoticeModel
import com.telrenia.android.localnews.model.RealtimeNewsType
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.telrenia.android.localnews.ui.dialog.AiSummaryReportDialogFragment
import com.telrenia.android.localnews.ui.dialog.CommentListBottomDialog
import com.telrenia.android.localnews.ui.dialog.FutureWeatherDialog
import com.telrenia.android.localnews.ui.dialog.LocationGuideDialog
import com.telrenia.android.localnews.ui.dialog.NewsReportDialogFragment
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.dialog.ReportCommentDialog
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.TimeTrendsTypeSelectDialog
import com.telrenia.android.localnews.ui.dialog.VideoSubscriptionGuideBDialogFragment
import com.telrenia.android.localnews.ui.election.ElectionCandidateMoreActivity
import com.telrenia.android.localnews.ui.home.news.ChargeCrimeFragment
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.news.search.SearchMediasFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.task.TaskActivity
import com.telrenia.android.localnews.ui.task.exchange.ExchangePointActivity
import com.telrenia.android.localnews.ui.topic.TopicFragment
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV

/** Routes a callback, chosen by [kind], to the screen, dialog or object held in [target]. */
class EventHandler(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * The result is the value of the chosen branch: case 3 yields a Boolean, cases 0 and 7 yield
     * whatever the service call returns, and the other branches return whatever their last
     * expression gives. Most branches cast arg even when they never read it, so a callback
     * attached to the wrong source fails at once.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            // Case 0 puts the candidate's id under "people_id" and passes the map to
            // unfollowCandidate. The cast at the call changes only the declared value type,
            // because Kotlin does not check generic arguments at runtime.
            val ns = arg as NewsApiService
            val params = HashMap<String, Any?>()
            params["people_id"] = (target as ElectionCandidate).id
            ns.unfollowCandidate(params as HashMap<String, Any>)
        }
        1 -> {
            // Both casts still run, so a wrong arg or target throws even though nothing else
            // happens.
            arg as View
            // The click needs no action here.
            target as ChargeCrimeFragment
            Unit
        }
        2 -> {
            // Case 2 never reads the Uri. It loads the activity's shareFile instead, and does
            // nothing when that is null. submit returns a future rather than loading into a view,
            // so the bitmap reaches SaveBitmapRequestListener when loading finishes.
            arg as Uri
            with(target as ShareAppActivity) {
                val file = shareFile
                if (file != null) {
                    // Int.MIN_VALUE asks for the image at its original size.
                    Glide.with(this@with).asBitmap().load(file).listener(
                        SaveBitmapRequestListener(this@with)
                    ).submit(Int.MIN_VALUE, Int.MIN_VALUE)
                }
            }
        }
        3 -> {
            // Case 3 is a predicate. It is true only for a NoticeItem whose notice id equals the
            // first element of the target Pair, converted from any Number to Long. A null model or
            // any other NoticeModel kind gives false. Example: target Pair(42, x) and a NoticeItem
            // with id 42L give true, so an Int key still matches.
            val model = arg as NoticeModel?
            model is NoticeModel.NoticeItem &&
                model.notice.id == ((target as Pair<*, *>).first as Number).toLong()
        }
        4 -> {
            // Case 4 always sets the city name from CityLocator, even when info is null.
            // Temperature and unit are set only when info.main exists, and the icon whenever info
            // is non-null. If binding is null, none of the views change.
            val info = arg as WeatherInfo?
            val fragment = target as WeatherCardFragment
            val currentLabel = fragment.label
            fragment.binding?.tvCity?.text = CityLocator.CityLocatorHelper.getCurrentCityDisplayName()
            info?.let {
                it.main?.let {
                    fragment.binding?.tvTemp?.text = it.tempDes
                    fragment.binding?.tvUnit?.text = WeatherConst.unit
                }
                fragment.binding?.ivWeather?.setImageResource(info.resId)
            }
        }
        5 -> {
            arg as View
            // Case 5 logs the click, then opens ExchangePointActivity with the TaskActivity as the
            // Context.
            Analytics.logEvent("TaskCenter_RedeemRecords_Click")
            val context: Context = target as TaskActivity
            context.startActivity(Intent(context, ExchangePointActivity::class.java))
        }
        6 -> {
            // Case 6 forwards the click to the activity's clickHandler as the number 3.
            arg as View
            (target as WeatherDetailActivity).clickHandler.handle(3)
        }
        7 -> {
            // Case 7 copies the fragment's fields into the map under the API's parameter names.
            // The declared type HashMap<String, Any> requires every field here to be non-null.
            val rs = arg as NewsApiService
            with(target as EventNewsListFragment) {
                val map: HashMap<String, Any> = hashMapOf(
                    "token" to token,
                    "scene" to scene,
                    "report_type" to reportType,
                    "top_category" to topCategory,
                    "category" to category,
                    "lat" to lat,
                    "lon" to lon,
                    "country" to country,
                    "admin_name" to adminName,
                    "city_name" to cityName,
                    "city_id" to cityId,
                    "for_city" to forCity
                )
                rs.fetchCitySafetyNews(map)
            }
        }
        8 -> {
            // Case 8 handles each topic news load. It first stops the pull-to-refresh spinner,
            // then picks which view to show, then applies any pending scroll, and finally clears
            // isLoading.
            val data = arg as NewsLiveData?
            with(target as TopicFragment) {
                binding?.let {
                    val refreshLayout = it.swipeRefresh
                    if (refreshLayout.isRefreshing) {
                        refreshLayout.isRefreshing = false
                    }
                }
                if (data != null) {
                    val currentAdapter = adapter
                    if (currentAdapter != null) {
                        // With no network and an empty list, the no-network view appears only when
                        // this load brought no news. If news did arrive, it is shown anyway. If
                        // the list already has items, they stay visible.
                        if (data.noNetWork) {
                            if (currentAdapter.currentList.isEmpty()) {
                                if (data.news.isEmpty()) {
                                    // The NoNetworkView is created and attached to the root at
                                    // most once and reused after that. The retry listener is bound
                                    // again on every pass.
                                    if (errorView == null) {
                                        val context = requireContext()
                                        val view = NoNetworkView(context)
                                        errorView = view
                                        view.attachTo(binding?.root)
                                    }
                                    errorView?.bindRetry(TopicRetryListener(this@with))
                                    binding?.rvTopicNews?.visibility = View.GONE
                                    emptyView?.visibility = View.GONE
                                    errorView?.visibility = View.VISIBLE
                                } else {
                                    showTopicNews(data.news)
                                }
                            } else {
                                errorView?.visibility = View.GONE
                                binding?.rvTopicNews?.visibility = View.VISIBLE
                                emptyView?.visibility = View.GONE
                                if (data.news.isEmpty()) {
                                    // Refresh the footer item at the end of the list.
                                    val size = adapter?.currentList?.size ?: 0
                                    // The last item is the footer. It is refreshed with an empty
                                    // payload only when the list holds more than one item.
                                    // Example: 10 items call notifyItemChanged(9, ""). A list
                                    // holding only 1 item is left alone.
                                    if (size > 1) {
                                        adapter?.notifyItemChanged(size - 1, "")
                                    }
                                }
                            }
                        } else {
                            // With a network, an empty list and no news, the empty view is shown.
                            // It is created once and afterwards reused by making it visible again.
                            if (currentAdapter.currentList.isEmpty()) {
                                if (data.news.isEmpty()) {
                                    errorView?.visibility = View.GONE
                                    val empty = emptyView
                                    if (empty != null) {
                                        empty.visibility = View.VISIBLE
                                    } else {
                                        val context = requireContext()
                                        val view = EmptyView(context)
                                        emptyView = view
                                        view.attachTo(binding?.root)
                                    }
                                    binding?.rvTopicNews?.visibility = View.GONE
                                } else {
                                    showTopicNews(data.news)
                                }
                            } else if (data.news.isEmpty()) {
                                // Refresh the footer item at the end of the list.
                                val size = adapter?.currentList?.size ?: 0
                                if (size > 1) {
                                    adapter?.notifyItemChanged(size - 1, "")
                                }
                            } else {
                                // When the list has items and new news arrives, the submitted list
                                // is built fresh. insertAds fills an empty list from the news with
                                // starting size 0 and FeedType.TOPIC_FEED. bottomItem is then
                                // appended so the footer stays last.
                                errorView?.visibility = View.GONE
                                binding?.rvTopicNews?.visibility = View.VISIBLE
                                emptyView?.visibility = View.GONE
                                val list = ArrayList<NewsModel>().toMutableList()
                                val news = data.news
                                val size = list.size
                                AdManager.insertAds(list, news, size, FeedType.TOPIC_FEED)
                                list.add(bottomItem)
                                adapter?.submitList(list, com.appsflyer.internal.f_2(this@with, 2))
                            }
                        }
                    }
                    binding?.let {
                        // The pending scroll applies only when it is above 0 and binding exists.
                        // It is reset to 0 so it fires once, and a null load skips it.
                        val position = pendingScrollPosition
                        if (position > 0) {
                            it.rvTopicNews.scrollToPosition(position)
                            pendingScrollPosition = 0
                        }
                    }
                }
                // isLoading is cleared on every call, including when data is null, so a later load
                // can begin.
                isLoading = false
            }
        }
        9 -> {
            // Case 9 accepts any Context as target for pushMessage.
            val e = arg as LotteryItemMessage
            e.pushMessage(target as Context)
        }
        10 -> {
            val e = arg as CommentListActivityUpdateCommentCountEvent
            with(target as NewsDetailActivity) {
                // Case 10 ignores events for other articles. For a match, the count is stored on
                // news only if news is loaded, but refreshReactions runs either way.
                if (newsId == e.newsId) {
                    news?.commentCount = e.commentCount
                    refreshReactions()
                }
            }
        }
        11 -> {
            arg as BrowserModeChangeEvent
            with(target as BaseDialogActivity<*>) {
                // Case 11 never reads the event. recreate rebuilds the activity so the new browser
                // mode takes effect.
                recreate()
            }
        }
        12 -> {
            val event = arg as BlockUserEvent
            with(target as BaseOldFeedFragment<*>) {
                // Case 12 launches the work in the view's lifecycle scope, so it is cancelled when
                // the fragment's view is destroyed. viewLifecycleOwner throws
                // IllegalStateException if no view exists when this runs.
                viewLifecycleOwner.lifecycleScope.launch {
                    removeBlockedUserContent(event)
                }
            }
        }
        13 -> {
            arg as View
            with(target as CommentListFragment) {
                // Case 13 ignores the tap when commentMenu is null.
                commentMenu?.showReplyInput(newsObjType, newsId)
            }
        }
        14 -> {
            arg as View?
            with(target as NewsCommentActivity) {
                // Case 14 toggles the flag and saves it under a key, so later comment screens can
                // start with the same choice. Any exception from MMKV is caught and ignored, and
                // the location view is updated either way.
                showLocation = !showLocation
                try {
                    MMKV.defaultMMKV().encode(
                        "last_add_comment_is_show_location", showLocation
                    )
                } catch (th: Exception) {
                    th.toString()
                }
                NewsCommentActivity.updateLocationView(this@with)
            }
        }
        15 -> {
            arg as Boolean?
            with(target as MediaHomeActivity) {
                // Case 15 never reads the Boolean. It flips followStatus between 0 and 1, so 1
                // becomes 0 and any other non-zero value, such as 2, also becomes 0. The object
                // inside the LiveData is changed in place without setting a new value, so
                // observers are not notified. bindFollowState redraws the header directly.
                mediaViewModel.mediaInfoLive.value?.let {
                    it.followStatus = if (it.followStatus == 0) 1 else 0
                    bindFollowState(
                        it, binding.llHeader
                    )
                }
            }
        }
        16 -> {
            val list = arg as List<*>?
            with(target as SearchMediasFragment) {
                binding?.refreshLayout?.isRefreshing = false
                // Case 16 always stops the spinner. A non-empty result replaces the list when
                // needRefresh is set and is appended otherwise. Appending works on a mutable copy,
                // because the adapter's currentList is read-only. A null or empty result shows the
                // input only on a refresh, so a page that returns nothing leaves the list as it
                // was.
                if (list.isNullOrEmpty().not()) {
                    setInputVisible(false)
                    if (viewModel.needRefresh) {
                        mAdapter.submitList(list as MutableList<NewsMediaV2>)
                    } else {
                        val newList = mAdapter.currentList.toMutableList()
                        newList.addAll(list as MutableList<NewsMediaV2>)
                        mAdapter.submitList(newList)
                    }
                } else {
                    if (viewModel.needRefresh) {
                        setInputVisible(true)
                    }
                }
            }
        }
        17 -> {
            arg as View
            // Case 17 logs the choice, then reports it with the value 1.
            Analytics.logEvent(
                "AI_Summary_Report_NoBad"
            )
            (target as AiSummaryReportDialogFragment).aiReport(1)
        }
        18 -> {
            arg as View
            with(target as CommentListBottomDialog) {
                // dismissAllowingStateLoss closes the dialog even after its state is saved, where
                // plain dismiss would throw IllegalStateException. Cases 18 to 27 use it in the
                // same way.
                dismissAllowingStateLoss()
            }
        }
        19 -> {
            arg as View
            with(target as FutureWeatherDialog) {
                dismissAllowingStateLoss()
            }
        }
        20 -> {
            arg as View
            with(target as LocationGuideDialog) {
                // Ignore taps that come before the delay has passed.
                if (System.currentTimeMillis() - showTime >= delayMillis) {
                    // backCallback runs after the dismiss, and only when it is set.
                    dismissAllowingStateLoss()
                    backCallback?.invoke()
                }
            }
        }
        21 -> {
            arg as View
            (target as NewsReportDialogFragment).dismissAllowingStateLoss()
        }
        22 -> {
            arg as View
            with(target as NoticePermissionTipDialogFragment) {
                dismissAllowingStateLoss()
            }
        }
        23 -> {
            arg as View
            with(target as RateDialogFragment) {
                Analytics.logEvent(
                    "ScoreDialog_FiveStar_RateinGP_Click",
                    "From",
                    from
                )
                // If the dialog has no activity, the store page is not opened, but grade_done is
                // still saved and the dialog still closes.
                activity?.let {
                    AppLinkOpener.openMarket(it, it.packageName)
                }
                try {
                    MMKV.defaultMMKV().encode(
                        "grade_done", true
                    )
                } catch (th: Exception) {
                    th.toString()
                }
                // The flag is cleared before dismissDialog runs, so the close path sees it as false.
                reportOnDismiss = false
                dismissDialog()
            }
        }
        24 -> {
            arg as View
            with(target as ReportCommentDialog) {
                dismissAllowingStateLoss()
            }
        }
        25 -> {
            arg as View
            // Case 25 reports the stories share item to the dialog.
            ShareItemType.ITEM_STORIES.let {
                (target as ShareDialog).onShareItemClicked(it)
            }
        }
        26 -> {
            arg as View
            with(target as TimeTrendsTypeSelectDialog) {
                // The selection is delivered before the dismiss, while the dialog is still
                // attached.
                selectionHolder.invoke(RealtimeNewsType.STORIES)
                dismissAllowingStateLoss()
            }
        }
        27 -> {
            arg as View
            with(target as VideoSubscriptionGuideBDialogFragment) {
                // All three steps run only when the dialog has an activity. Otherwise the tap does
                // nothing and the dialog stays open.
                activity?.let {
                    ProductionActivity.start(
                        it, "SubscribePageB_Short"
                    )
                    Analytics.logEvent(
                        "SubscribePageB_Short_Sub_Click"
                    )
                    dismissAllowingStateLoss()
                }
            }
        }
        28 -> {
            val isLocalCandidate = arg as Boolean
            with(target as ElectionCandidateMoreActivity) {
                if (isLocalCandidate) {
                    // Case 28 loads candidates on the IO dispatcher when the flag is true. The job
                    // is tied to the activity's lifecycleScope and is cancelled when the activity
                    // is destroyed. When the flag is false, headerAdapter.value is attached to the
                    // root instead.
                    lifecycleScope.launch(Dispatchers.IO) {
                        loadCandidates()
                    }
                } else {
                    headerAdapter.value.attachTo(
                        binding.root
                    )
                }
            }
        }
        else -> {
            // The default branch accepts a null result and passes it through unchanged. It is
            // handled in a coroutine on the activity's lifecycleScope, which runs on the main
            // dispatcher unless another is given and is cancelled when the activity is destroyed.
            val result = arg as ActionResult?
            with(target as PostActivity) {
                lifecycleScope.launch {
                    handleActionResult(result)
                }
            }
        }
    }
}
