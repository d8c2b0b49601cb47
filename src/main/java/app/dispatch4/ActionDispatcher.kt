/*
 * One Function1 class stands in for many unrelated callbacks: event-bus handlers, click listeners,
 * error handlers and load-result observers. Each instance captures a receiver in target and an
 * integer in arity, and invoke runs only the branch that arity selects. That branch casts both p1
 * and target to the types it expects, so an instance built with the wrong pairing fails with a
 * ClassCastException when it is called. Branches share no state with one another; they read and
 * write fields of their own receiver or of global objects such as CardNewsRepository and
 * PostQuoteActivity.entryCache. Every branch returns Unit except arity 0, and any arity outside 0
 * to 28 falls through to the last branch.
 */
package app.dispatch4

import android.content.Context
import app.ui.UiActionRunnable
import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import databinding.FragmentCardNewsContentBinding as CardNewsBinding
import databinding.FragmentContentListBinding as MyContentBinding
import app.binding.MediaHomeBinding
import app.binding.SearchVideoBinding
import app.binding.WeatherDetailBinding
import app.cardnews.ActionHandler
import app.cardnews.CardNewsRepository
import app.cardnews.NextButtonClickContinuation
import app.dimen.Analytics
import app.dimen.BlockUserHelper
import app.dimen.ViewUtils
import app.feed.BackTopScrollListener
import app.font.EmptyView
import app.lambdas.DispatchFunction0
import app.main.listeners.ColorRes
import app.newsdetail.BrowserModeType
import app.popup.CommonToolbarPop
import app.popup.MenuAction
import app.popup.ToolbarPopMenu
import app.res2.DrawableIds
import app.res2.StringRes
import app.ui.base.DataResult
import app.user.NewsApiService
import app.util.CollectionUtils
import app.read.ReadMode
import app.ui.base.ErrorViewModel
import app.share.ShareItemType
import ads.AdManager
import coroutines.CoroutineLauncher
import com.telrenia.android.localnews.core.eventbus.BackgroundFavorEvent
import com.telrenia.android.localnews.core.eventbus.FollowCityEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.RealtimeNewsType
import com.telrenia.android.localnews.model.election.ElectionCandidateH2h
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.base.NewsVideoListFragment
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.telrenia.android.localnews.ui.dialog.AddWeatherWidgetTipDialog
import com.telrenia.android.localnews.ui.dialog.CameraPermissionDialog
import com.telrenia.android.localnews.ui.dialog.CommonDialog
import com.telrenia.android.localnews.ui.dialog.DelCommentDialog
import com.telrenia.android.localnews.ui.dialog.NewsReportDialogFragment
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.TimeTrendsTypeSelectDialog
import com.telrenia.android.localnews.ui.home.ko.CardNewsContentFragment
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.me.read.ReadVideoFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeVideoFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentPostFragment
import com.telrenia.android.localnews.ui.news.detail.NewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.news.search.SearchVideoFragment
import com.telrenia.android.localnews.ui.post.PostQuoteActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.task.TaskActivity

/** Shared callback: [arity] selects the body that runs and [target] is the object it acts on. */
class ActionDispatcher(val `target`: Any?, val `arity`: Int) : Function1<Any?, Any> {
  /**
   * The meaning of p1 changes with arity: it may be a service, an event, a View, a Throwable, a
   * result pair or a query string; generic casts such as List<UserContent> are unchecked, so a
   * wrong element type surfaces only when the items are read.
   */
  override fun invoke(p1: Any?): Any {
    when(arity) {
      0 -> {
        // Arity 0 sends a parameter map holding only "people_id" and returns whatever
        // followCandidate returns, which makes this the only branch whose result is not Unit.
        val apiService = p1 as NewsApiService
        val candidate = target as ElectionCandidateH2h
        val params = HashMap<String, Any>()
        params.put("people_id", candidate.id)
        val result = apiService.followCandidate(params)
        return result
      }
      1 -> {
        val fragment = target as CardNewsContentFragment
        // Arity 1: with no binding the position counts as 0. For example, with 5 photos the pager
        // moves from page 3 to page 4, and only a tap on page 4 goes on to card-level navigation,
        // which is skipped in direct mode.
        val currentItem = fragment.binding?.viewpager?.currentItem ?: 0
        if (currentItem < fragment.imageAdapter.photos.size - 1) {
          fragment.binding?.viewpager?.setCurrentItem(currentItem + 1, true)
        } else if (!fragment.isDirectMode) {
          Analytics.logEvent("KR_CardNews_NextPage_Click")
          // This skips the step only on the last card when no more cards exist. With 10 cards,
          // index 9 and hasMore false does nothing, index 9 with hasMore true launches the
          // coroutine, and any lower index shows the ad.
          if (fragment.currentIndex != CardNewsRepository.cards.size - 1 || CardNewsRepository.hasMore) {
            if (fragment.currentIndex == CardNewsRepository.cards.size - 1) {
              // Fragment.lifecycleScope is cancelled when the fragment is destroyed, so a pending
              // next-page continuation does not outlive it.
              CoroutineLauncher.launch(fragment.lifecycleScope, null, null, NextButtonClickContinuation(fragment, null), 3)
            } else {
              val activity = fragment.requireActivity()
              // ActionHandler(fragment, 0) is handed to showAd as its callback, so any move past
              // the current card happens inside that callback, not here.
              val onShown = ActionHandler(fragment, 0)
              AdManager.showAd(activity, "KR_CardNews_NextPage", onShown)
            }
          }
        }
        return Unit
      }
      2 -> {
        // Arity 2: the event's contents are not read. The city id and topic name are blanked
        // before requestLoad(0), so the load does not start from the previous selection.
        val event = p1 as FollowCityEvent
        val fragment = target as LocalFragment
        fragment.localChanged = true
        val viewModel = fragment.viewModel
        viewModel.currentCityId = ""
        viewModel.topicName = ""
        fragment.requestLoad(0)
        return Unit
      }
      3 -> {
        val shareUrl = p1 as String
        val activity = target as ShareAppActivity
        // The link is copied and the toast shown whether or not a quote entry is recorded below.
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("", shareUrl)
        clipboard.setPrimaryClip(clip)
        ViewUtils.showToast(StringRes.App_Share_Copied)
        // A quote entry is stored only when the link carries a "code" query parameter, newsId is
        // non-zero and pendingShareCount equals the New or Video type value. A link ending in
        // "?code=abc" stores the entry under the key "abc".
        val code = Uri.parse(shareUrl).getQueryParameter("code")
        if (code != null && activity.newsId != 0L && (activity.pendingShareCount == ObjTypeEnum.New.type || activity.pendingShareCount == ObjTypeEnum.Video.type)) {
          val cache = PostQuoteActivity.entryCache
          val newsId = activity.newsId
          val entry = PostQuoteActivity.QuoteEntry(newsId, activity.pendingShareCount)
          cache.put(code, entry)
        }
        return Unit
      }
      4 -> {
        // Arity 4: any RefreshUserEvent reloads the task data, whatever it contains.
        val event = p1 as RefreshUserEvent
        val activity = target as TaskActivity
        activity.loadData()
        return Unit
      }
      5 -> {
        val view = p1 as View
        val activity = target as WeatherDetailActivity
        // Arity 5: the alert switch is turned off before the notification-permission flow starts,
        // so it stays off unless that flow switches it back on.
        activity.getBinding().alertSwitch.isChecked = false
        activity.onNotificationPermissionClick()
        return Unit
      }
      6 -> {
        val view = p1 as View
        val activity = target as SafetyMapActivity
        // Arity 6: going through the OnBackPressedDispatcher runs any enabled back callbacks
        // before the default back behaviour.
        activity.onBackPressedDispatcher.onBackPressed()
        return Unit
      }
      7 -> {
        // Arity 7: the Throwable is ignored and the callback, when present, receives false; a null
        // target makes this a no-op.
        val error = p1 as Throwable
        val callback = target as kotlin.jvm.functions.Function1<Boolean, Unit>?
        callback?.invoke(false)
        return Unit
      }
      8 -> {
        // Arity 8: the error itself is not inspected. The ArrayList constructor copies items, so
        // later changes to items do not alter the list already posted.
        val error = p1 as Throwable
        val viewModel = target as ErrorViewModel<Any?>
        // Any error posts the list loaded so far. postValue may be called off the main thread.
        viewModel.liveData.postValue(ArrayList(viewModel.items))
        return Unit
      }
      9 -> {
        val emptyView = p1 as EmptyView
        val fragment = target as ReadVideoFragment
        // Arity 9: normal mode offers an action tip whose click runs DispatchFunction0(fragment,
        // 7). Other modes show a plain no-data message, and single mode also lifts it by a quarter
        // of the screen height, e.g. -600 px on a 2400 px display.
        if (fragment.readMode == ReadMode.NORMAL_MODE) {
          emptyView.showActionTip(StringRes.App_Bookmarks_SeeVideos, DrawableIds.icon_line_add, DrawableIds.no_video, DispatchFunction0(fragment, 7) as () -> Unit)
        } else {
          emptyView.showEmptyMessage(StringRes.App_NoData, DrawableIds.no_video, 0)
          if (fragment.readMode == ReadMode.SINGLE_MODE) {
            emptyView.setMarginTop(-ViewUtils.displayMetrics().heightPixels / 4)
          }
        }
        return Unit
      }
      10 -> {
        val pair = p1 as Pair<*, *>
        val fragment = target as MyContentLikeVideoFragment
        // Arity 10: the refresh spinner and the load-more flag are reset first, on every result. A
        // pair.first of 1 replaces the list, a larger value appends to it, and 0 or less leaves
        // the list unchanged.
        fragment.binding?.refreshLayout?.isRefreshing = false
        fragment.loadMoreListener.loadingFlag = false
        if ((pair.first as Number).toInt() > 0) {
          // countChanged records whether pair.first differs from the previous value: going from 1
          // to 2 sets it to true, and a repeated 2 sets it to false.
          fragment.countChanged = fragment.lastCount != (pair.first as Number).toInt()
          fragment.lastCount = (pair.first as Number).toInt()
          if ((pair.first as Number).toInt() == 1) {
            val adapter = fragment.contentAdapter
            adapter.items.clear()
            adapter.items.addAll(pair.second as List<UserContent>)
            adapter.notifyDataSetChanged()
          } else {
            val adapter = fragment.contentAdapter
            adapter.items.addAll(pair.second as List<UserContent>)
            adapter.notifyDataSetChanged()
          }
        }
        // The empty view is created and attached once, then only toggled against the list.
        val binding = fragment.binding
        if (binding != null) {
          // This check reads the adapter after the update, so a first result with an empty list
          // shows the empty view and hides the list.
          if (fragment.contentAdapter.items.size == 0) {
            if (fragment.emptyView == null) {
              fragment.emptyView = EmptyView(fragment.requireContext())
              fragment.emptyView?.showEmptyMessage(StringRes.App_NoData, DrawableIds.no_fabulous, ColorRes.EMPTY_STYLE)
              fragment.emptyView?.attachTo(binding.root)
            }
            fragment.emptyView?.visibility = View.VISIBLE
            binding.list.visibility = View.GONE
          } else {
            fragment.emptyView?.visibility = View.GONE
            binding.list.visibility = View.VISIBLE
          }
        }
        return Unit
      }
      11 -> {
        val pair = p1 as Pair<*, *>
        val fragment = target as MyContentPostFragment
        // Arity 11 follows the same reset, replace-or-append and count rules as arity 10, but uses
        // postAdapter and hands empty-state handling to updateEmptyView.
        fragment.binding?.refreshLayout?.isRefreshing = false
        fragment.loadMoreListener.loadingFlag = false
        if ((pair.first as Number).toInt() > 0) {
          fragment.countChanged = fragment.lastCount != (pair.first as Number).toInt() || 0 != 0
          fragment.lastCount = (pair.first as Number).toInt()
          if ((pair.first as Number).toInt() == 1) {
            val adapter = fragment.postAdapter
            adapter.items.clear()
            adapter.items.addAll(pair.second as List<Nothing>)
            adapter.notifyDataSetChanged()
          } else {
            val adapter = fragment.postAdapter
            adapter.items.addAll(pair.second as List<Nothing>)
            adapter.notifyDataSetChanged()
          }
        }
        fragment.updateEmptyView()
        return Unit
      }
      12 -> {
        // Arity 12: a null result or null data only refreshes the views. A news item whose newsId
        // is 0 returns early and refreshes nothing.
        val dataResult = p1 as DataResult<*>?
        val news = dataResult?.data as News?
        val fragment = target as NewsContentFragment
        if (news == null) {
          fragment.refreshViews()
        } else {
          if (news.newsId == 0L) {
            return Unit
          }
          // Only the first non-zero news item is cached. Later results copy their detail info from
          // that cached item, and on the first call the item copies from itself.
          if (fragment.cachedNews == null) {
            fragment.cachedNews = news
          }
          var readPercent: Int
          try {
            // Share of content loaded, e.g. 1500 of 6000 characters gives 25. With contentLength 0
            // the share counts as 0.
            readPercent = if (news.contentLength <= 0) 0 else Math.rint((news.content.length * 100.0) / news.contentLength).toInt()
          }
          catch (e: Throwable) {
            // Any Throwable raised while computing the share sets it to 0 instead of propagating.
            // Math.rint rounds halves to even, so 2.5 becomes 2.
            readPercent = 0
          }
          // maxReadPercent only ever rises: a value of 40 followed by 25 keeps 40.
          if (fragment.maxReadPercent < readPercent) {
            fragment.maxReadPercent = readPercent
          }
          val cached = fragment.cachedNews
          if (cached != null) {
            news.copyDetailInfo(cached)
            // showCover is taken from the cached item, not from the newly loaded one.
            fragment.showCover = !cached.noPicModeHasCover()
          }
          fragment.refreshViews()
        }
        return Unit
      }
      13 -> {
        val event = p1 as BackgroundFavorEvent
        val activity = target as NewsDetailActivity
        // Arity 13: only an event for the news item currently shown is applied. postValue can be
        // called from a background thread and delivers the value on the main thread.
        if (activity.news != null && event.newsId == activity.news!!.newsId) {
          activity.viewModel.favorCount.postValue(event.favor)
        }
        return Unit
      }
      14 -> {
        val view = p1 as View
        val activity = target as NewsLinkActivity
        // Arity 14: the modes are filtered by the activity's browserMode, and only the first match
        // is logged. With no match, nothing is logged but back navigation still runs.
        val allModes = BrowserModeType.ALL_MODES
        val matching = ArrayList<Any?>()
        val iterator = allModes.iterator()
        while (iterator.hasNext()) {
          val item = iterator.next()
          if (item.mode == activity.browserMode) {
            matching.add(item)
          }
        }
        val firstMatch = CollectionUtils.getOrNull(0, matching) as BrowserModeType?
        if (firstMatch != null) {
          Analytics.logEvent("Sum_OfficialWebsite_MoreNews_Click", "From", firstMatch.source)
        }
        activity.onBackPressedDispatcher.onBackPressed()
        return Unit
      }
      15 -> {
        val view = p1 as View
        val activity = target as ImageViewerActivity
        activity.finish()
        return Unit
      }
      16 -> {
        val event = p1 as NoInterestedEvent
        val fragment = target as BaseOldFeedFragment<*>
        // Arity 16: the view lifecycle scope cancels the continuation when the fragment's view is
        // destroyed. viewLifecycleOwner throws if the fragment currently has no view.
        val owner = fragment.viewLifecycleOwner
        CoroutineLauncher.launch(owner.lifecycleScope, null, null, BaseOldFeedFragment.NoInterestedContinuation(fragment, event, null), 3)
        return Unit
      }
      17 -> {
        val event = p1 as NetworkChangeEvent
        val fragment = target as NewsVideoListFragment
        // Arity 17: the reload runs only when one is pending and the network reports itself
        // available. The flag is cleared before reload, so a second event does not repeat it.
        if (fragment.pendingRefresh) {
          if (event.isAvailable) {
            fragment.pendingRefresh = false
            fragment.reload()
          }
        }
        return Unit
      }
      18 -> {
        val view = p1 as View
        val activity = target as NewsCommentActivity
        // Arity 18: the keyboard is hidden first, and UiActionRunnable(activity, 11) runs 200 ms
        // later through the view's message queue.
        ViewUtils.hideKeyboard(activity)
        view.postDelayed(UiActionRunnable(activity, 11), 200L)
        return Unit
      }
      19 -> {
        val view = p1 as View
        Analytics.logEvent("UserProfile_More_Click")
        val activity = target as MediaHomeActivity
        val menuItems = ArrayList<ToolbarPopMenu>()
        val mediaInfo = activity.mediaViewModel.mediaInfoLive.value
        val mediaName = mediaInfo?.mediaName ?: ""
        // Arity 19: the first entry toggles on the current block state, showing unblock if the
        // media is blocked and block otherwise. The media name falls back to an empty string when
        // the info has not loaded yet.
        if (BlockUserHelper.isMediaBlocked(activity.mediaId)) {
          val unblockTitle = activity.getString(StringRes.App_UnblockUser_User, mediaName)
          menuItems.add(ToolbarPopMenu(unblockTitle, DrawableIds.block_user_cancel, MenuAction.MENU_BLOCK_USER, 24))
        } else {
          val blockTitle = activity.getString(StringRes.App_BlockUser_User, mediaName)
          menuItems.add(ToolbarPopMenu(blockTitle, DrawableIds.block_user, MenuAction.MENU_BLOCK_USER, 24))
        }
        val reportTitle = activity.getString(StringRes.App_ReportUser, mediaName)
        menuItems.add(ToolbarPopMenu(reportTitle, DrawableIds.false_news, MenuAction.MENU_REPORT_USER, 24))
        val listener = MediaHomeActivity.MenuActionListener(activity)
        val popup = CommonToolbarPop(activity, menuItems, listener)
        // The menu is always built, but it is shown only while the activity is neither finishing
        // nor destroyed.
        if (!activity.isFinishing && !activity.isDestroyed) {
          popup.showBelow(activity.getBinding().anchor)
        }
        return Unit
      }
      20 -> {
        val query = p1 as String?
        val fragment = target as SearchVideoFragment
        // Arity 20: the search is skipped only when both the stored key and the new query are
        // empty. With a stored key of "news" and a null query, the key becomes "" and a search for
        // "" still runs.
        if (!TextUtils.isEmpty(fragment.searchKey) || !TextUtils.isEmpty(query)) {
          var keyword: String
          if (query != null) {
            keyword = query
          }
          else {
            keyword = ""
          }
          fragment.searchKey = keyword
          fragment.binding?.refreshLayout?.isRefreshing = true
          fragment.viewModel.search(fragment.searchKey, true)
        }
        return Unit
      }
      21 -> {
        val view = p1 as View
        val dialog = target as AddWeatherWidgetTipDialog
        // Arity 21: the widget is requested before the dialog is dismissed, because
        // requireActivity needs the dialog to still be attached.
        DeskWidgetHelper.addWidget(dialog.requireActivity(), DeskWidgetHelper.WidgetType.Weather)
        dialog.dismissAllowingStateLoss()
        return Unit
      }
      22 -> {
        val view = p1 as View
        val dialog = target as CameraPermissionDialog
        dialog.dismissAllowingStateLoss()
        return Unit
      }
      23 -> {
        val view = p1 as View
        val dialog = target as CommonDialog
        val result = Bundle()
        result.putString("action", "cancel")
        // Arity 23: the result is set under the key "CommonDialog" with action "cancel" before
        // dismissal, and goes to whichever listener is registered on the parent fragment manager.
        dialog.parentFragmentManager.setFragmentResult("CommonDialog", result)
        dialog.dismissAllowingStateLoss()
        return Unit
      }
      24 -> {
        val view = p1 as View
        Analytics.logEvent("Comment_More_Copy")
        val dialog = target as DelCommentDialog
        // Arity 24 copies the dialog's comment text, confirms with a toast and then closes the
        // dialog.
        val clipboard = dialog.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("", dialog.content)
        clipboard.setPrimaryClip(clip)
        ViewUtils.showToast(StringRes.App_Share_Copied)
        dialog.dismissAllowingStateLoss()
        return Unit
      }
      25 -> {
        val view = p1 as View
        val fragment = target as NewsReportDialogFragment
        val news = fragment.news
        var source: String?
        if (news != null) {
          val objType = news.objType
          if (objType == ObjTypeEnum.Video.type) {
            Analytics.logEvent("Sum_NoneInterested_Others_Click", "From", fragment.from)
            source = fragment.from
          }
          else if (objType == ObjTypeEnum.New.type) {
            Analytics.logEvent("Sum_NoneInterested_Others_Click", "From", fragment.from)
            source = fragment.from
          }
          else if (objType == ObjTypeEnum.Post.type) {
            source = fragment.from
          }
          else if (objType == ObjTypeEnum.Discuss.type) {
            Analytics.logEvent("Sum_NoneInterested_Others_Click", "From", "Election_Post")
            source = "Election_Post"
          }
          else {
            source = fragment.from
          }
          if (source == null) {
            source = fragment.from
          }
        }
        else {
          source = fragment.from
        }
        // The report dialog opens only if a fragment manager is available, with newsId 0 when
        // there is no news item; this dialog is dismissed in either case.
        val manager = fragment.fragmentManager
        if (manager != null) {
          val currentNews = fragment.news
          val newsId: Long = if (currentNews != null) currentNews.newsId else 0L
          fragment.customReportDialog.showFromSource(manager, source, newsId)
        }
        fragment.dismissAllowingStateLoss()
        return Unit
      }
      26 -> {
        // Arity 26: the permission outcome is ignored, and the tip closes whether or not
        // permission was granted.
        val granted = p1 as Boolean
        val dialog = target as NoticePermissionTipDialogFragment
        dialog.dismissAllowingStateLoss()
        return Unit
      }
      27 -> {
        val view = p1 as View
        val dialog = target as RateDialogFragment
        // Arity 27: this click always selects the top rating of 5.
        dialog.selectRating(5)
        return Unit
      }
      28 -> {
        val view = p1 as View
        val itemType = ShareItemType.ITEM_NEXT_DOOR
        val dialog = target as ShareDialog
        // Arity 28: this click always reports the ITEM_NEXT_DOOR share item.
        dialog.onShareItemClicked(itemType)
        return Unit
      }
      else -> {
        // Every other arity, negative values included, ends up here; the selection holder receives
        // ALL before the dialog is dismissed.
        val view = p1 as View
        val dialog = target as TimeTrendsTypeSelectDialog
        dialog.selectionHolder.invoke(RealtimeNewsType.ALL)
        dialog.dismissAllowingStateLoss()
        return Unit
      }
    }
  }
}
