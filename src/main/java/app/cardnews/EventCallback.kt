/*
 * Routes a callback to one handler, chosen by the kind fixed at construction, that casts the
 * stored target to the fragment, activity, dialog, view model or value it expects and acts on it.
 * invoke takes the single untyped argument, casts it to the type that kind needs and passes it on.
 * A caller must pair a kind with a target and argument of matching types, or a ClassCastException
 * is thrown. Kinds 0 to 28 map one to one onto handlers, and any other kind falls through to the
 * video subscription guide handler. The two API kinds, 20 and 23, return the service call's
 * result; every other handler returns Unit.
 */
package app.cardnews

import app.dimen.CoroutineErrorHandler
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.dispatch4.ClickDispatchLambda
import app.facebook.FacebookShareDialog
import app.font.EmptyView
import app.home.action.ActionFunction
import app.listener.PopupListener
import app.mycontent.CommentViewModel
import app.popup.RecommendNewsPop
import app.read.ReadMode
import app.res2.DrawableIds
import app.res2.StringRes
import app.share.ShareConstants
import app.share.ShareItemType
import app.ui.base.DataResult
import app.user.NewsApiService
import app.video.PlayerType
import app.video.VideoItem
import app.dispatch3.FacebookCallbacks as f0_2
import com.facebook.internal.l_2
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.SmallNews
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.ad.FullScreenInsertNativeAdActivity
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.telrenia.android.localnews.ui.dialog.AddTrendsWidgetTipDialog
import com.telrenia.android.localnews.ui.dialog.CameraPermissionDialog
import com.telrenia.android.localnews.ui.dialog.LocationChooseDialog
import com.telrenia.android.localnews.ui.dialog.NewsReportDialogFragment
import com.telrenia.android.localnews.ui.dialog.NoticePermissionNewDialog
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.ShareImageToDialog
import com.telrenia.android.localnews.ui.dialog.VideoSubscriptionGuideADialogFragment
import com.telrenia.android.localnews.ui.home.ko.CardNewsContentFragment
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.telrenia.android.localnews.ui.home.notice.BanAppealActivity
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.maps.EventNewsListActivity
import com.telrenia.android.localnews.ui.me.favor.FavorVideoFragment
import com.telrenia.android.localnews.ui.me.read.ReadNewsFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.share.ShareAppViewModel
import com.telrenia.android.localnews.ui.video.VideoSearchDetailFragment
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import com.telrenia.android.localnews.widget.ReportFakeNewsJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import share.image.NewsShareItem

/**
 * Shared single-argument callback; [kind] selects which handler runs against [target].
 */
class EventCallback(val target: Any, val kind: Int) : (Any?) -> Any? {

  fun invoke0(result: DataResult<News>?) {
    // A null result or null data returns at once, so the fragment keeps whatever news it already
    // held. The news is stored on the fragment before loadNewsImages runs.
    val news = result?.data ?: return
    val fragment = target as CardNewsContentFragment
    fragment.news = news
    fragment.loadNewsImages()
  }

  fun invoke1(event: NetworkChangeEvent) {
    val fragment = target as HeadlinesFragment
    // The flag is cleared whether or not the network is back, so a pending refresh is tried at
    // most once. If the event reports no network, the refresh is dropped rather than kept for
    // later, unlike the local fragment's handler below.
    if (fragment.needsRefresh) {
      fragment.needsRefresh = false
      if (event.isAvailable) {
        fragment.requestUpdate()
      }
    }
  }

  fun invoke2(event: NetworkChangeEvent) {
    val fragment = target as LocalFragment
    // The flag is cleared, and the load from 0 runs, only when this event reports the network
    // available, so an event that still finds none keeps the refresh for the reconnection.
    if (fragment.needsRefresh) {
      if (event.isAvailable) {
        fragment.needsRefresh = false
        fragment.refresh()
      }
    }
  }

  fun invoke3(uri: Uri) {
    val activity = target as ShareAppActivity
    // The dialog is registered with the shared callback manager from ShareConstants and a new
    // FacebookCallbacks before anything is shown.
    val facebookShareDialog = FacebookShareDialog(activity).apply {
      d(ShareConstants.callbackManager, f0_2())
    }
    // The builder's c field takes the Uri that this callback was given.
    val sharePhoto = SharePhoto(SharePhoto.a_2().apply {
      c = uri
    })
    val sharePhotoContent = SharePhotoContent(SharePhotoContent.a_2().apply {
      // the content holds a copy of the photo, not the photo itself
      g.add(SharePhoto(SharePhoto.a_2().apply { a(sharePhoto) }))
    })
    // The dialog shows the one-photo content in mode l_2.e.
    facebookShareDialog.f(sharePhotoContent, l_2.e)
  }

  fun invoke4(news: News?) {
    val viewModel = target as ShareAppViewModel
    // A null news clears the share item by posting null, which LiveData accepts from any thread.
    // Otherwise the news is wrapped in a NewsShareItem and goes through setShareItem.
    if (news == null) {
      viewModel.shareItem.postValue(null)
    } else {
      viewModel.setShareItem(NewsShareItem(news))
    }
  }

  fun invoke5(view: View) {
    val activity = target as BanAppealActivity
    activity.finish()
  }

  fun invoke6(result: Boolean) {
    val fragment = target as CommentNoticeFragment
    // On success the adapter is emptied and the empty state is updated locally, with no reload. On
    // failure only the toast shows and the list stays as it was.
    if (result) {
      ViewUtils.showToast(StringRes.App_Common_Action_Success)
      fragment.adapter?.setItems(emptyList())
      fragment.updateEmptyState()
    } else {
      ViewUtils.showToast(StringRes.App_Common_Action_Fail)
    }
  }

  fun invoke7(news: News?) {
    val activity = target as WeatherDetailActivity
    activity.bindNewsCard(news)
  }

  fun invoke8(view: View) {
    val activity = target as EventNewsListActivity
    activity.finish()
  }

  fun invoke9(empty: EmptyView) {
    val fragment = target as FavorVideoFragment
    empty.showActionTip(
      StringRes.App_Video_NoneData,
      DrawableIds.icon_line_add,
      DrawableIds.no_video,
      ActionFunction(fragment, 3)
    )
  }

  fun invoke10(list: List<News>?) {
    val fragment = target as ReadNewsFragment
    // A null list and an empty list both end in the empty view.
    if (list.isNullOrEmpty()) {
      fragment.showEmptyView()
    } else {
      // In SINGLE_MODE only items whose isNews is true are kept. A non-empty list can therefore
      // filter down to nothing: three items, none with isNews, leave zero, and the check below
      // shows the empty view.
      val newsList = if (fragment.readMode == ReadMode.SINGLE_MODE) {
        list.filter { it.isNews }
      } else {
        list
      }
      // Every item is wrapped with false as its second argument.
      val itemList = newsList.map { SmallNews.Item(it, false) }
      if (itemList.isEmpty()) {
        fragment.showEmptyView()
      } else {
        fragment.emptyView?.visibility = View.GONE
        fragment.binding?.rlRead?.visibility = View.VISIBLE
        fragment.adapter?.submitList(itemList)
      }
    }
    // The refresh indicator is stopped on every path, including both empty cases.
    fragment.binding?.swipeRefresh?.isRefreshing = false
  }

  fun invoke11(error: Throwable) {
    val viewModel = target as CommentViewModel
    // Any error turns loading off and clears the result. The Throwable itself is not kept or
    // shown.
    viewModel.loadingState.postValue(false)
    viewModel.newsResult.postValue(null)
  }

  fun invoke12(result: List<NewsModel>?) {
    val videoList = buildList {
      result?.let {
        it.forEach { item ->
          if (item is NewsModel.CommonNewsItem) {
            val news = item.news
            if (news.videoId.contains("www.youtube")) {
              add(VideoItem(news, PlayerType.WEBVIEW))
            } else {
              add(VideoItem(news, PlayerType.EXOPLAYER))
            }
          }
        }
      }
    }
    val fragment = target as VideoSearchDetailFragment
    fragment.showVideos(videoList)
    fragment.binding?.refreshLayout?.isRefreshing = false
  }

  fun invoke13(pair: Pair<News?, Boolean?>?) {
    val (news, needShowPop) = pair ?: return
    val activity = target as MainActivity
    // Nothing happens unless the tab index is above 1, the flag is exactly true and news is
    // non-null.
    if (activity.tabIndex > 1 && needShowPop == true && news != null) {
      // The popup is created once, not focusable, and reused on later calls.
      if (activity.pendingPopup == null) {
        activity.pendingPopup = RecommendNewsPop(activity).apply {
          isFocusable = false
        }
      }
      activity.pendingPopup?.apply {
        // News is loaded only into a popup that has none yet, so a later pair with different news
        // does not replace it.
        if (this.news == null) {
          this.loadNews(news, "HomeBack", PopupListener(1))
        }
      }
      activity.pendingPopup?.run {
        // The popup is shown only while the activity is neither finishing nor destroyed and the
        // popup is not already showing. run yields Unit when the popup exists, so finish runs only
        // if pendingPopup is null at this point.
        if (!activity.isFinishing && !activity.isDestroyed && !isShowing) {
          activity.pendingPopup?.showAsDropDown(activity.binding.rootLayout)
        }
      } ?: activity.finish()
    }
  }

  fun invoke14(limitationResponse: Int?) {
    // A null value leaves the flag unchanged. 1 sets it to true, and any other number, for example
    // 0 or 2, sets it to false.
    if (limitationResponse != null) {
      val isLimitedResponse = limitationResponse == 1
      val activity = target as NewsDetailActivity
      activity.limitedResponse = isLimitedResponse
    }
  }

  fun invoke15(view: View) {
    val activity = target as FullScreenInsertNativeAdActivity
    activity.finish()
  }

  fun invoke16(error: Throwable?) {
    val lambda = target as ClickDispatchLambda
    // The error is forwarded as is (the lambda takes a non-null value, so a null error is not).
    error?.let { lambda.invoke(it) }
  }

  fun invoke17(event: AddCommentEvent) {
    val fragment = target as BaseOldFeedFragment<*>
    // The coroutine runs in the view lifecycle scope, so it is cancelled when the fragment's view
    // is destroyed. Reading viewLifecycleOwner needs the view to exist when the event arrives.
    fragment.viewLifecycleOwner.lifecycleScope.launch {
      fragment.newsBlockLambda(event)
    }
  }

  fun invoke18(event: BlockMediaEvent) {
    val fragment = target as NewsListFragment
    fragment.viewLifecycleOwner.lifecycleScope.launch {
      fragment.mediaBlockLambda(event)
    }
  }

  fun invoke19(event: DelUserContentEvent) {
    val fragment = target as SearchContentFragment
    fragment.viewLifecycleOwner.lifecycleScope.launch {
      // The filter is built from the fragment, the event and a null third argument, then run with
      // this coroutine's scope.
      SearchContentFragment.DelUserContentFilter(fragment, event, null).invoke(this)
    }
  }

  fun invoke20(api: NewsApiService): Any? {
    val news = target as News
    // The request is built from the news id and object type. The API's return value is passed back
    // as is, without waiting or unwrapping.
    return api.checkFavorStatus(CommonNewsIdReq(news.newsId, news.objType))
  }

  fun invoke21(view: View) {
    val dialog = target as AddTrendsWidgetTipDialog
    DeskWidgetHelper.addWidget(dialog.requireActivity(), DeskWidgetHelper.WidgetType.GoogleTrend)
    dialog.dismissAllowingStateLoss()
  }

  fun invoke22(view: View) {
    val dialog = target as CameraPermissionDialog
    dialog.openAppSettings()
  }

  fun invoke23(api: NewsApiService): Any? {
    val city = target as City
    // Latitude is sent as "lat" and longitude, read from lng, as "lon". The ASCII state and city
    // names are used, and report_type is always 3.
    val map = HashMap<String, Any>().apply {
      this["city_id"] = city.serviceCityId
      this["lat"] = city.lat
      this["lon"] = city.lng
      this["country"] = city.iso
      this["admin_name"] = city.stateNameAscii
      this["city_name"] = city.cityNameAscii
      this["report_type"] = 3
    }
    return api.fetchCityAdminReportFlow(map)
  }

  fun invoke24(view: View) {
    val dialog = target as LocationChooseDialog
    // Without a firstCity, nothing is logged or selected, but the dialog is still dismissed.
    dialog.firstCity?.let { city ->
      Analytics.logEvent("Sum_Location_Number", "Style", "Client")
      dialog.onCitySelected?.invoke(city)
    }
    dialog.dismissAllowingStateLoss()
  }

  fun invoke25(view: View) {
    val dialog = target as NewsReportDialogFragment
    // The report event is sent before the null check, so it runs even when the dialog has no news.
    NewsEvent.onNewsEvent(dialog.news, NewsInterActiveEnum.ActionReport)
    dialog.news?.let { news ->
      if (news.objType == ObjTypeEnum.Video.type) {
        Analytics.logEvent("Sum_NoneInterested_FailNews_Click", "From", dialog.from)
      } else {
        Analytics.logEvent("Sum_NoneInterested_FailNews_Click", "From", dialog.from)
      }
      // The report runs on IO in a scope of its own, so it outlives the dismissed dialog. Its
      // failures go to CoroutineErrorHandler.
      CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
        ReportFakeNewsJob(news).reportNewsFalse()
      }
    }
    // The toast and dismissal happen at once, without waiting for the report job, and also when
    // news is null.
    ViewUtils.showToast(StringRes.App_Ratting_Success)
    dialog.dismissAllowingStateLoss()
  }

  fun invoke26(view: View) {
    val dialog = target as NoticePermissionNewDialog
    dialog.onAllowClicked()
  }

  fun invoke27(view: View) {
    val dialog = target as ShareDialog
    dialog.onShareItemClicked(ShareItemType.ITEM_FACEBOOK)
  }

  fun invoke28(view: View) {
    val dialog = target as ShareImageToDialog
    // If no shareCallback is set, the click does nothing.
    dialog.shareCallback?.invoke(ShareItemType.ITEM_IMAGE_MORE)
  }

  fun invoke29(view: View) {
    val dialog = target as VideoSubscriptionGuideADialogFragment
    // If the dialog is not attached to an activity, nothing is logged, nothing opens and the
    // dialog stays open.
    dialog.activity?.let { activity ->
      Analytics.logEvent("SubscribePageA_Short_Blank_Click")
      ProductionActivity.start(activity, "SubscribePageB_Short")
      dialog.dismissAllowingStateLoss()
    }
  }

  override fun invoke(p1: Any?): Any? = when (kind) {
    0 -> invoke0(p1 as DataResult<News>?)
    1 -> invoke1(p1 as NetworkChangeEvent)
    2 -> invoke2(p1 as NetworkChangeEvent)
    3 -> invoke3(p1 as Uri)
    4 -> invoke4(p1 as News?)
    5 -> invoke5(p1 as View)
    6 -> invoke6(p1 as Boolean)
    7 -> invoke7(p1 as News?)
    8 -> invoke8(p1 as View)
    9 -> invoke9(p1 as EmptyView)
    10 -> invoke10(p1 as List<News>?)
    11 -> invoke11(p1 as Throwable)
    12 -> invoke12(p1 as List<NewsModel>?)
    13 -> invoke13(p1 as Pair<News?, Boolean?>?)
    14 -> invoke14(p1 as Int?)
    15 -> invoke15(p1 as View)
    16 -> invoke16(p1 as Throwable?)
    17 -> invoke17(p1 as AddCommentEvent)
    18 -> invoke18(p1 as BlockMediaEvent)
    19 -> invoke19(p1 as DelUserContentEvent)
    20 -> invoke20(p1 as NewsApiService)
    21 -> invoke21(p1 as View)
    22 -> invoke22(p1 as View)
    23 -> invoke23(p1 as NewsApiService)
    24 -> invoke24(p1 as View)
    25 -> invoke25(p1 as View)
    26 -> invoke26(p1 as View)
    27 -> invoke27(p1 as View)
    28 -> invoke28(p1 as View)
    else -> invoke29(p1 as View)
  }
}
