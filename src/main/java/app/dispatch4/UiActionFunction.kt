/*
 * Routes one-argument UI callbacks to per-screen handlers: the constructor pairs a target object
 * with an integer kind, and invoke switches on kind, casts target and usually param to the types
 * that branch expects, and acts on them. Most branches return Unit, but kinds 1, 11 and 14 return
 * a span size, the service call's result and a Boolean, so callers of those kinds read the result.
 * A target or param of the wrong type for its kind fails at the cast with ClassCastException.
 */
package app.dispatch4

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.core.app.ActivityCompat
import app.callbacks.FollowEventPopup
import app.comment.activity.ReplyFilterState
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.font.EmptyView
import app.mycontent.CommentViewModel
import app.res2.DrawableIds
import app.res2.StringRes
import app.user.NewsApiService
import com.common.android.coroutinehttp.lib.ApiException
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.FollowTagEvent
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.election.ElectionCandidate
import com.telrenia.android.localnews.ui.news.search.FollowTagCoroutine
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.dialog.AddTrendsWidgetTipDialog
import com.telrenia.android.localnews.ui.dialog.CalendarPermissionDialog
import com.telrenia.android.localnews.ui.dialog.DeeplinkCrimeMapDialog
import com.telrenia.android.localnews.ui.dialog.LocalAcceptNoticeTipDialog
import com.telrenia.android.localnews.ui.dialog.LocationPermissionDialog
import com.telrenia.android.localnews.ui.dialog.NewGuideLocationDialog
import com.telrenia.android.localnews.ui.dialog.NoticePermissionNewDialog
import com.telrenia.android.localnews.ui.dialog.ReadingActivityRuleDialog
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.ShareImageToDialog
import com.telrenia.android.localnews.ui.election.ElectionCandidateActivity
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import com.telrenia.android.localnews.ui.home.video.HomeVideoFragment
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentNorFragment
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import com.telrenia.android.localnews.ui.post.PostQuoteActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.task.TaskActivity
import com.telrenia.android.localnews.ui.task.reading.CurrentTaskRankingListActivity
import com.telrenia.android.localnews.ui.video.VideoFavorDetailFragment
import androidx.core.content.ContextCompat
import dispatch.PermissionCallbackDispatcher
import java.util.Objects
import kotlinx.coroutines.launch
import permission.PermissionRequest
import app.share.ShareItemType
import app.video.PlayerType
import app.video.VideoItem

/**
 * Both target and kind are fixed at construction, so one instance runs the same branch on every
 * call; any kind outside 0 to 28 falls through to the location-permission branch.
 */
class UiActionFunction(val target: Any, val kind: Int) : Function1<Any?, Any?> {
  override fun invoke(param: Any?): Any? {
    return when (kind) {
      0 -> {
        val controller = target as ElectionH2hViewHolder
        // Picks the first candidate whose isMc() is true; with no such candidate, or an empty
        // list, the click does nothing.
        val match = controller.candidateList.firstOrNull { (it as ElectionCandidate).isMc() } as ElectionCandidate?
        if (match != null) {
          val hostContext = controller.binding.root.context
          // Both the analytics event and the screen launch are skipped unless the root view's
          // context is itself a FragmentActivity.
          if (hostContext is FragmentActivity) {
            Analytics.logEvent("Election_Candidates_Who_Click", "from", "CandidatesH2h", "who", match.name)
            ElectionCandidateActivity.Launcher.start(hostContext, match.id)
          }
        }
        Unit
      }
      1 -> {
        // The Int goes to SpanSizeLookup.getSpanSize, which takes an adapter position, and its
        // result is returned, so this kind yields the span that item occupies.
        val spanCount = param as Int
        val layoutManager = target as GridLayoutManager
        layoutManager.spanSizeLookup.getSpanSize(spanCount)
      }
      2 -> {
        val data = param as NewsLiveData?
        val fragment = target as ForyouFragment
        // Clearing loadingFlag first lets the scroll listener trigger another page load, even if
        // showing this batch throws.
        val loadMoreListener = fragment.scrollListener
        if (loadMoreListener != null) {
          loadMoreListener.loadingFlag = false
        }
        try {
          Objects.toString(data)
          if (data != null) {
            // Offline data goes to showNewsOrError only while the page is visible; an offline
            // result for a hidden page is dropped.
            if (data.noNetWork) {
              if (fragment.isPageVisible) {
                fragment.showNewsOrError(data)
                ForyouFragment.postRefreshEndEvent()
              }
            } else if (fragment.isPageVisible) {
              fragment.showNewsOrEmpty(data)
              ForyouFragment.postRefreshEndEvent()
            } else if (data.news.isNotEmpty()) {
              fragment.emptyView?.visibility = View.GONE
              val listBinding = fragment.binding
              if (listBinding != null) {
                listBinding.list.visibility = View.VISIBLE
              }
              fragment.errorView?.visibility = View.GONE
              // The adapter gets items built from this batch only: the whole list, with the page
              // just loaded at its end (NewsRepository.loadForyouNews).
              val items = ArrayList<NewsModel>()
              fragment.buildItems(items, data.news)
              fragment.adapter?.submitList(items)
            }
          }
        } catch (e: Throwable) {
          Objects.toString(data)
          Log.e("UiActionFunction", "Failed to show feed items", e)
        }
        val feedBinding = fragment.binding
        if (feedBinding != null) {
          val refreshLayout = feedBinding.refreshLayout
          if (refreshLayout.isRefreshing) {
            refreshLayout.isRefreshing = false
          }
        }
        // isPageVisible is cleared after every delivery, so a later result takes the hidden-page
        // path unless the flag is set again before it arrives.
        fragment.isPageVisible = false
        Unit
      }
      3 -> {
        (target as ShareAppActivity).handleShareOption(param as ShareItemType)
        Unit
      }
      4 -> {
        val show = param as Boolean
        val fragment = target as CommentNoticeFragment
        if (show) {
          // Checking isDialogShowing first avoids showing the loading dialog twice; a detached
          // fragment with a null activity shows nothing.
          if (!fragment.loadingDialog.value.isDialogShowing()) {
            val activity = fragment.activity
            if (activity != null) {
              fragment.loadingDialog.value.showDialog(activity.supportFragmentManager)
            }
          }
        } else if (fragment.loadingDialog.value.isDialogShowing()) {
          // dismissAllowingStateLoss lets hiding run even after the host's state has been saved.
          fragment.loadingDialog.value.dismissAllowingStateLoss()
        }
        Unit
      }
      5 -> {
        (target as HomeVideoFragment).retryLoad()
        return Unit
      }
      6 -> {
        if (param as Boolean) {
          val activity = target as TaskActivity
          // updateTasks runs in the activity's lifecycleScope, so it is cancelled if the activity
          // is destroyed; a false param does nothing.
          activity.lifecycleScope.launch { activity.updateTasks() }
        }
        Unit
      }
      7 -> {
        Analytics.logEvent("Event_RuleIcon_Click", "From", "EventList")
        val dialog = ReadingActivityRuleDialog()
        val supportFragmentManager = (target as CurrentTaskRankingListActivity).supportFragmentManager
        dialog.showDialog(supportFragmentManager)
        Unit
      }
      8 -> {
        // param pairs a page number with that page's items; the refresh spinner and loading flag
        // are reset first, whatever the page.
        val pair = param as Pair<*, *>
        val fragment = target as MyContentCommentNorFragment
        val refreshBinding = fragment.binding
        if (refreshBinding != null) {
          refreshBinding.refreshLayout.isRefreshing = false
        }
        fragment.dividerDecoration.value.loadingFlag = false
        val page = (pair.first as Number).toInt()
        // A page of 0 or below leaves the list and currentPage unchanged but still updates the
        // empty-state views below.
        if (page > 0) {
          // currentPage 2 followed by page 3 sets pageChanged to true; page 3 again sets it to
          // false.
          fragment.pageChanged = fragment.currentPage != page
          fragment.currentPage = page
          // Element type is whatever the adapter holds
          val items = pair.second as List<Nothing>
          val adapter = fragment.commentAdapter
          // Page 1 replaces the list; a later page is appended, so 20 shown plus 20 new submits a
          // 40-item list.
          if (page == 1) {
            adapter.submitList(items)
          } else {
            adapter.submitList(adapter.currentList + items)
          }
        }
        val binding = fragment.binding
        if (binding != null) {
          val size = fragment.commentAdapter.itemCount
          val list = binding.list
          if (size == 0) {
            // The empty view is created and attached to the root once, on the first empty result,
            // and afterwards only its visibility is toggled.
            if (fragment.pageLoader == null) {
              val context = fragment.requireContext()
              val emptyView = EmptyView(context)
              fragment.pageLoader = emptyView
              emptyView.showEmptyMessage(StringRes.App_NoData, DrawableIds.no_news, 0)
              fragment.pageLoader?.attachTo(binding.root)
            }
            fragment.pageLoader?.visibility = View.VISIBLE
            list.visibility = View.GONE
          } else {
            fragment.pageLoader?.visibility = View.GONE
            list.visibility = View.VISIBLE
          }
        }
        Unit
      }
      9 -> {
        val error = param as Throwable
        val viewModel = target as CommentViewModel
        // postValue lets this run off the main thread; loading is turned off before the error is
        // published.
        viewModel.loadingState.postValue(false)
        if (error is ApiException) {
          // Observers get the API error code for an ApiException and null for any other Throwable.
          viewModel.errorState.postValue(Pair(error.code, null))
        } else {
          viewModel.errorState.postValue(null)
        }
        Unit
      }
      10 -> {
        // A null list shows an empty video list; models that are not CommonNewsItem are skipped.
        val list = param as List<NewsModel>?
        val items = ArrayList<VideoItem>()
        if (list != null) {
          for (model in list) {
            if (model is NewsModel.CommonNewsItem) {
              val news = model.news
              // YouTube links play in a web view, everything else in ExoPlayer
              if (news.videoId.contains("www.youtube", false)) {
                items.add(VideoItem(news, PlayerType.WEBVIEW))
                continue
              }
              items.add(VideoItem(news, PlayerType.EXOPLAYER))
            }
          }
        }
        val fragment = target as VideoFavorDetailFragment
        fragment.showVideos(items)
        val binding = fragment.binding
        if (binding != null) {
          binding.refreshLayout.isRefreshing = false
        }
        Unit
      }
      // param is the API service and target the request map; this kind returns the service call's
      // result instead of Unit.
      11 -> (param as NewsApiService).reportLocalService(target as HashMap<String, Any>)
      12 -> {
        val event = param as NoInterestedEvent
        val fragment = target as NewsListFragment
        // Removal runs in the fragment's view lifecycle scope and stops when the view is
        // destroyed; viewLifecycleOwner must exist when this is invoked.
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.removeNoInterestedNews(event) }
        Unit
      }
      13 -> {
        val activity = target as RepliesListActivity
        activity.loadReplies(true)
        Unit
      }
      14 -> {
        val reply = param as ReplyComment
        val filterState = target as ReplyFilterState
        // Returns true when the reply's id is in hiddenReplyIds, so this kind works as a filter
        // predicate over replies.
        filterState.hiddenReplyIds.contains(reply.id)
      }
      15 -> {
        val event = param as FollowTagEvent
        val activity = target as SearchActivity
        // The follow work runs in the activity's lifecycleScope and is cancelled with the
        // activity.
        activity.lifecycleScope.launch { FollowTagCoroutine(activity, event).run() }
        Unit
      }
      16 -> {
        val event = param as BlockUserEvent
        val fragment = target as SearchContentFragment
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.removeBlockedUserContent(event) }
        Unit
      }
      17 -> {
        // The untyped list is passed on as List<News>? without its elements being checked.
        val list = param as List<*>
        val fragment = target as TopNewsFragment
        // TopNewsCallback applies the list in the fragment scope, so the job can outlive the fragment's view.
        TopNewsFragment.TopNewsCallback(fragment)(list as List<News>?)
        Unit
      }
      18 -> {
        (target as AddTrendsWidgetTipDialog).dismissAllowingStateLoss()
        Unit
      }
      19 -> {
        (target as CalendarPermissionDialog).dismissAllowingStateLoss()
        Unit
      }
      20 -> {
        val dialog = target as DeeplinkCrimeMapDialog
        // Without a cityReport the dialog only closes; otherwise it opens the safety map with a
        // fixed report type and the city flag, then closes.
        val resp = dialog.cityReport
        if (resp != null) {
          // 2 when the report has no city, otherwise 1
          val forCity = if (resp.cityId.length == 0) 2 else 1
          val activity = dialog.requireActivity()
          val intent = Intent(activity, SafetyMapActivity::class.java)
          intent.putExtra("from", "Deeplink")
          intent.putExtra("KEY_REPORT_TYPE", 3)
          intent.putExtra("KEY_FOR_CITY", forCity)
          activity.startActivity(intent)
        }
        dialog.dismissAllowingStateLoss()
        Unit
      }
      21 -> {
        val popup = target as FollowEventPopup
        // The follow callback runs before the popup closes, on every click.
        popup.onFollowClick.invoke()
        popup.dismiss()
        Unit
      }
      22 -> {
        (target as LocalAcceptNoticeTipDialog).dismissAllowingStateLoss()
        Unit
      }
      23 -> {
        (target as NewGuideLocationDialog).dismissAllowingStateLoss()
        Unit
      }
      24 -> {
        (target as NoticePermissionNewDialog).onAllowClicked()
        Unit
      }
      25 -> {
        (target as ReadingActivityRuleDialog).dismissAllowingStateLoss()
        Unit
      }
      26 -> {
        (target as ShareDialog).onShareItemClicked(ShareItemType.ITEM_COPY_LINK)
        Unit
      }
      27 -> {
        (target as ShareImageToDialog).shareCallback?.invoke(ShareItemType.ITEM_IMAGE_TWITTER)
        Unit
      }
      28 -> {
        (target as PostQuoteActivity).finish()
        Unit
      }
      else -> {
        // Reached for every kind not matched above, so target must be a LocationGuideActivity.
        val activity = target as LocationGuideActivity
        // Own explanation dialog when the permission is missing and the system gives no rationale,
        // otherwise go through the permission request
        if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") != 0 &&
          !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.ACCESS_COARSE_LOCATION")
        ) {
          val dialog = LocationPermissionDialog()
          dialog.topMargin = ViewUtils.dpToPx(43).toInt()
          dialog.setAllowCallback(HostActionFunction(activity, 28))
          dialog.showFrom(activity.supportFragmentManager, "First_CityChoose_Search")
        } else {
          val request = PermissionRequest(activity)
          request.addPermission("android.permission.ACCESS_COARSE_LOCATION")
          // The outcome of the permission request reaches the activity through
          // PermissionCallbackDispatcher.
          request.request(PermissionCallbackDispatcher(activity, 1))
        }
        Unit
      }
    }
  }
}
