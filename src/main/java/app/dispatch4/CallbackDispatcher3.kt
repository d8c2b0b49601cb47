/*
 * Routes one-argument callbacks from many screens through one function object. Each instance holds
 * a target (a screen, dialog, view holder, view model or map) and a branch number. invoke casts
 * both the argument and the target to the types that branch expects, then acts on the target.
 * Branches handle list results, event-bus events, click handlers and loading flags. Every branch
 * except 13 returns Unit cast to R; branch 13 returns a service call's result. Beyond what the
 * targets hold, no state carries between calls, so a wrong target or argument type fails at the
 * cast.
 */
package app.dispatch4

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.HiddenCommentEvent
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.telrenia.android.localnews.core.eventbus.PostElectionContentEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper
import com.telrenia.android.localnews.deskwidget.MinWeatherDeskWidget
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.model.election.ElectionCandidateH2h
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.deskwidget.DeskWidgetQuickAddActivity
import com.telrenia.android.localnews.ui.dialog.AddSafetyMapWidgetTipDialog
import com.telrenia.android.localnews.ui.dialog.BlockAdsDialogFragment
import com.telrenia.android.localnews.ui.dialog.CommentListBottomDialog
import com.telrenia.android.localnews.ui.dialog.ContactDialogFragment
import com.telrenia.android.localnews.ui.dialog.HintRewardWithoutAdPop
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.dialog.LocationPermissionDialog
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import com.telrenia.android.localnews.ui.dialog.PushControlTestDialog
import com.telrenia.android.localnews.ui.dialog.ReportUserDialog
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.TypeFaceFontDialogFragment
import com.telrenia.android.localnews.ui.election.ElectionDiscussFragment
import com.telrenia.android.localnews.ui.home.local.NorLocalFragment
import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment
import com.telrenia.android.localnews.ui.home.video.BaseVideoFragment
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.me.favor.FavorNewsFragment
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentVideoFragment
import com.telrenia.android.localnews.ui.news.detail.NewsContentHtmlFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment
import com.telrenia.android.localnews.ui.post.PostFeedFragment
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import app.binding.ElectionBinding
import databinding.FragmentNorLocalNewsBinding as NorLocalBinding
import app.binding.PushControlBinding
import app.feed.VideoPagerAdapter
import app.user.NewsApiService
import app.user.UserCenter
import app.bindings.ClickHandler
import app.home.action.LocalNewsClickListener
import app.sync.ViewActionTask
import app.newsui.RefreshScrollTask
import ui.ElectionListCommitCallback as FavorRefreshTask
import app.font.EmptyView
import app.font.NoNetworkView
import app.font.VideoScaleMode
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.res2.DrawableIds
import app.res2.StringRes
import app.ui.base.BaseDialogActivity
import app.location.CityLocator
import app.mycontent.AccountViewModel
import app.main.listeners.ColorRes
import app.popup.DropDownPopup
import app.dimen.NetworkUtils
import app.comment.activity.DeleteCommentCoroutine
import app.share.ShareItemType
import app.read.ReadMode
import app.util.CollectionUtils
import kotlinx.coroutines.launch
import app.dispatch4.ElectionCandidateH2hViewHolder as RecordListTypeToken

/**
 * Implements (T) -> R so one class can stand in for many lambdas. The pairing of target with
 * branch must match, because each branch casts target to one fixed type. For example, branch 7
 * needs a FavorNewsFragment, and branch 13 needs a nullable HashMap used as request data.
 */
class CallbackDispatcher3<T, R>(
    val target: Any?,
    val branch: Int,
) : (T) -> R {

    /**
     * Dispatches on branch with a when expression. Branches 0 to 28 each have their own handler,
     * and any other value falls through to the post feed handler in the else arm. Inside a branch,
     * a bare cast such as "p1 as View" checks the argument's type even when the value is not used
     * afterwards.
     */
    override fun invoke(p1: T): R {
        when (branch) {
            0 -> {
                // The clicked view only marks the event, and the selection comes from the holder's
                // candidate list.
                p1 as View
                val t = target as RecordListTypeToken
                // Scans the candidates in order and stops at the first one whose isDemocrat() is
                // true. With candidates [A, B, C] where only B and C match, B is chosen.
                val iterator: Iterator<*> = t.candidates.iterator()
                var obj: ElectionCandidateH2h? = null
                while (iterator.hasNext()) {
                    val element = iterator.next() as ElectionCandidateH2h
                    if (element.isDemocrat()) {
                        obj = element
                        break
                    }
                }
                // When no candidate matches, nothing is selected and the click has no visible
                // effect.
                if (obj != null) {
                    t.selectCandidate(obj)
                }
                return Unit as R
            }

            1 -> {
                // A null result skips all view updates, but the refresh spinner and hasMore are
                // still reset below.
                val data = p1 as NewsLiveData?
                val fragment = target as NorLocalFragment
                if (data != null) {
                    // In the offline case, the list is touched only while hasMore is true. Once
                    // hasMore has been cleared, an offline result leaves the current list on
                    // screen as it is.
                    if (data.noNetWork) {
                        if (fragment.hasMore) {
                            val news = data.news
                            if (news.isEmpty()) {
                                // Creates the no-network view lazily, once per fragment, and
                                // attaches it to the binding root. Later offline results reuse the
                                // stored view.
                                if (fragment.loadingView == null) {
                                    val context = fragment.requireContext()
                                    val noNetworkView = NoNetworkView(context)
                                    fragment.loadingView = noNetworkView
                                    noNetworkView.attachTo(
                                        fragment.binding?.root
                                    )
                                }
                                // Rebinds the retry action on every offline empty result, so retry
                                // always points at this fragment's listener.
                                fragment.loadingView?.bindRetry(
                                    LocalNewsClickListener(fragment, 0)
                                )
                                // Hides the list and the empty view so only the no-network view
                                // shows, and keeps the three views mutually exclusive.
                                fragment.binding?.list?.visibility = View.GONE
                                fragment.emptyView?.visibility = View.GONE
                                fragment.loadingView?.visibility = View.VISIBLE
                            } else {
                                // Even while offline, cached news that is not empty is shown
                                // instead of the error view.
                                fragment.showNews(news)
                            }
                            // Signals load completion for both empty and non-empty offline
                            // results, but only inside the hasMore path.
                            NorLocalFragment.onLoadFinished()
                        }
                    } else if (fragment.hasMore) {
                        val news = data.news
                        if (news.isEmpty()) {
                            // Hides the no-network view first so it cannot overlap the empty view
                            // shown next.
                            fragment.loadingView?.visibility = View.GONE
                            val emptyView = fragment.emptyView
                            // On first use the empty view is built and attached. On later uses the
                            // existing view is made visible and attached again if needed.
                            if (emptyView == null) {
                                val context = fragment.requireContext()
                                val newEmptyView = EmptyView(context)
                                fragment.emptyView = newEmptyView
                                newEmptyView.attachTo(
                                    fragment.binding?.root
                                )
                            } else {
                                emptyView.visibility = View.VISIBLE
                                val binding = fragment.binding
                                val constraintLayout = binding?.root
                                // Reattaches the empty view when there is no binding, no root, or
                                // the root no longer holds the view. This happens after the
                                // fragment's view hierarchy has been recreated. The view is first
                                // detached from any old parent, because adding a view that already
                                // has a parent throws.
                                if (binding == null || constraintLayout == null || constraintLayout.indexOfChild(
                                        emptyView
                                    ) == -1
                                ) {
                                    val parent = emptyView.parent
                                    (parent as? ViewGroup)?.removeView(
                                        emptyView
                                    )
                                    emptyView.attachTo(
                                        fragment.binding?.root
                                    )
                                }
                            }
                            // An empty online result hides the list so only the empty view
                            // remains.
                            fragment.binding?.list?.visibility = View.GONE
                        } else {
                            fragment.showNews(news)
                        }
                        // As in the offline path, load completion is signalled only when hasMore
                        // was set.
                        NorLocalFragment.onLoadFinished()
                    } else {
                        // When hasMore is false, the list is shown and both status views are
                        // hidden before the new items are built.
                        fragment.loadingView?.visibility = View.GONE
                        fragment.binding?.list?.visibility = View.VISIBLE
                        fragment.emptyView?.visibility = View.GONE
                        // Builds a fresh list and passes its current size, which is 0 here, to
                        // appendNews along with data.news. The resulting list is then submitted to
                        // the adapter.
                        val items = CollectionUtils.toArrayList(ArrayList<NewsModel>())
                        fragment.appendNews(items, data.news, items.size)
                        fragment.adapter?.submitList(items)
                    }
                }
                // Runs for every call, including a null result, so the pull-to-refresh spinner
                // never stays stuck. hasMore is cleared so the next result takes the else path
                // unless something sets it again.
                fragment.binding?.refresh?.isRefreshing = false
                fragment.hasMore = false
                return Unit as R
            }

            2 -> {
                // The argument is an image Uri, used for sharing only when the share view model
                // already has a UI state.
                val uri = p1 as Uri
                val shareAppActivity = target as ShareAppActivity
                val uiState = shareAppActivity.shareViewModel.uiState.value
                // With no UI state yet, the Uri is ignored and no share channel is set up.
                if (uiState != null) {
                    val shareItem = uiState.shareItem
                    val itemType = ShareItemType.ITEM_POST
                    // Sets up the "ImageTwitter" channel with a click handler that carries the
                    // activity, the current share item, the image Uri and a handler mode of 1.
                    shareAppActivity.initShareChannel(
                        "ImageTwitter",
                        ClickHandler(shareAppActivity, shareItem, uri, 1)
                    )
                }
                return Unit as R
            }

            3 -> {
                // A user refresh event reloads the push news list whatever the event holds.
                p1 as RefreshUserEvent
                val pushNewsFragment = target as PushNewsFragment
                pushNewsFragment.refreshNews()
                return Unit as R
            }

            4 -> {
                // A new reply raises the comment count of the video whose news id matches the
                // reply. Passing true asks the adapter to increase the count.
                val addReplyEvent = p1 as AddReplyEvent
                val baseVideoFragment = target as BaseVideoFragment
                baseVideoFragment.adapter.updateCommentCount(
                    addReplyEvent.replyInfo.newsId,
                    true
                )
                return Unit as R
            }

            5 -> {
                // The hourly chart job starts only when the list is not null, so a null emission
                // leaves the chart as it is.
                val hourlyList = p1 as List<Any>?
                if (hourlyList != null) {
                    val weatherDetailActivity = target as WeatherDetailActivity
                    // Runs the chart job in the activity's lifecycle scope, so it is cancelled
                    // when the activity is destroyed.
                    weatherDetailActivity.lifecycleScope.launch(
                        block = WeatherDetailActivity.HourChartJob(
                            weatherDetailActivity,
                            null,
                            hourlyList
                        )
                    )
                }
                return Unit as R
            }

            6 -> {
                p1 as View
                // The click is logged before the sign-in check, so it is counted even when a
                // signed-in account exists.
                Analytics.logEvent("Me_Login_Google_Click")
                val loginActivity = target as LoginActivity
                // Sign-in starts only when no Google account is stored for this context.
                // startSignIn runs first, and then the client's sign-in intent is launched if both
                // the client and the launcher are present.
                if (GoogleSignIn.getLastSignedInAccount(loginActivity) == null) {
                    loginActivity.startSignIn()
                    loginActivity.googleSignInClient?.signInIntent?.let { loginActivity.googleSignInLauncher?.launch(it) }
                }
                return Unit as R
            }

            7 -> {
                // The favourites list may be null. Null and empty are both treated as having no
                // content.
                val favorList = p1 as List<NewsModel>?
                val favorNewsFragment = target as FavorNewsFragment
                val binding = favorNewsFragment.binding
                // Reads the refresh state before clearing it. The task passed to submitList can
                // then tell whether this result came from a pull-to-refresh.
                val wasRefreshing = binding?.swipeRefresh?.isRefreshing ?: false
                binding?.swipeRefresh?.isRefreshing = false
                // A non-empty list switches to the content view and is submitted with a completion
                // task built from the saved refresh flag.
                if (favorList != null && favorList.isNotEmpty()) {
                    favorNewsFragment.showContentView()
                    val adapter = favorNewsFragment.adapter
                    if (adapter != null) {
                        adapter.submitList(favorList, FavorRefreshTask(wasRefreshing, favorNewsFragment, 0))
                    }
                } else {
                    // For no content, the network check picks the view: offline shows the network
                    // error, and online shows the empty view.
                    if (!NetworkUtils.isNetworkAvailable(favorNewsFragment.requireContext())) {
                        favorNewsFragment.showNetworkError()
                    } else {
                        favorNewsFragment.showEmptyView()
                    }
                }
                return Unit as R
            }

            8 -> {
                p1 as View
                val readNewsActivity = target as ReadNewsActivity
                // Clicking switches the activity and both its news and video fragments to normal
                // read mode. All three are updated so their modes stay in step.
                val readMode = ReadMode.NORMAL_MODE
                readNewsActivity.applyReadMode(readMode)
                readNewsActivity.newsFragment.setReadMode(readMode)
                readNewsActivity.videoFragment.setReadMode(readMode)
                return Unit as R
            }

            9 -> {
                // The flag drives one shared loading dialog, held through a lazy value.
                val isLoading = p1 as Boolean
                val myContentCommentVideoFragment = target as MyContentCommentVideoFragment
                if (isLoading) {
                    // Shows the dialog only if it is not already showing, so repeated true values
                    // do not stack dialogs.
                    if (!(myContentCommentVideoFragment.loadingDialog.value.isDialogShowing())) {
                        myContentCommentVideoFragment.loadingDialog.value.showDialog(myContentCommentVideoFragment.parentFragmentManager)
                    }
                } else if (myContentCommentVideoFragment.loadingDialog.value.isDialogShowing()) {
                    myContentCommentVideoFragment.loadingDialog.value.dismissAllowingStateLoss()
                }
                return Unit as R
            }

            10 -> {
                // Any account load failure is treated as logged out, whatever the error.
                p1 as Throwable
                val accountViewModel = target as AccountViewModel
                // postValue is used for both values, so they can be posted from a background
                // thread. The login state becomes false and the user info is cleared.
                accountViewModel.loginState.postValue(false)
                accountViewModel.userInfo.postValue(null)
                return Unit as R
            }

            11 -> {
                // A font change refreshes only the first two items, which hold the article's
                // rendered HTML text.
                p1 as NewsFontChangeEvent
                val newsContentHtmlFragment = target as NewsContentHtmlFragment
                val adapter = newsContentHtmlFragment.adapter
                val items =
                    if (adapter != null) {
                        adapter.currentList
                    } else {
                        null
                    }
                // Needs at least two items, since index 1 is read. A list with a single item is
                // left alone.
                if (items != null && items.isNotEmpty() && items.size > 1) {
                    // The "changeFont" payload asks for a partial rebind, so only the font is
                    // updated and the item is not recreated.
                    if (items[1] is ParagraphModel.HtmlParagraph) {
                        newsContentHtmlFragment.adapter?.notifyItemChanged(
                            1,
                            "changeFont"
                        )
                    }
                    // The first item is refreshed only when it is the leading HTML paragraph type.
                    if (items[0] is ParagraphModel.HtmlFirstParagraph) {
                        newsContentHtmlFragment.adapter?.notifyItemChanged(
                            0,
                            "changeFont"
                        )
                    }
                }
                return Unit as R
            }

            12 -> {
                // A blocked user closes the detail screen when that user wrote the content being
                // viewed.
                val blockUserEvent = p1 as BlockUserEvent
                val newsDetailActivity = target as NewsDetailActivity
                val news = newsDetailActivity.news
                val objType = news?.objType
                val discussType =
                    ObjTypeEnum.Discuss.type
                // For discussion content, the author is taken from the election content. For
                // example, if the event's userId equals that userId, finish() closes the screen.
                if (objType != null && objType == discussType) {
                    val currentNews = newsDetailActivity.news
                    val realElectionContent =
                        currentNews?.realElectionContent
                    if (realElectionContent != null) {
                        val authorId =
                            realElectionContent.userId
                        val blockedUserId = blockUserEvent.userId
                        if (blockedUserId == authorId) {
                            newsDetailActivity.finish()
                        }
                    }
                } else {
                    // Otherwise, only post content is checked, using the post content's author.
                    // Any other object type, or a null type, leaves the screen open.
                    val postType =
                        ObjTypeEnum.Post.type
                    if (objType != null && objType == postType) {
                        val currentNews = newsDetailActivity.news
                        val realPostContent =
                            currentNews?.realPostContent
                        if (realPostContent != null) {
                            val authorId = realPostContent.userId
                            val blockedUserId = blockUserEvent.userId
                            if (blockedUserId == authorId) {
                                newsDetailActivity.finish()
                            }
                        }
                    }
                }
                return Unit as R
            }

            13 -> {
                // This branch is the only one that returns a value: the service call's result
                // built from the target map, cast to R.
                val newsApiService = p1 as NewsApiService
                // Here target is request data rather than a screen, and it may be null.
                val map = target as HashMap<String, Any>?
                return newsApiService.updateUserChannel(map) as R
            }

            14 -> {
                // Whatever Boolean arrives, the dialog queue's current dialog is dismissed, if the
                // activity has a queue manager.
                p1 as Boolean
                val dialogActivity = target as BaseDialogActivity<*>
                dialogActivity.dialogQueueManager?.dismissCurrent()
                return Unit as R
            }

            15 -> {
                // A hidden comment is removed only from the list for the same news id. Lists for
                // other news ignore the event.
                val hiddenCommentEvent = p1 as HiddenCommentEvent
                val newsId = hiddenCommentEvent.newsId
                val commentId = hiddenCommentEvent.commentId
                val replyId = hiddenCommentEvent.replyId
                val commentListFragment = target as CommentListFragment
                if (newsId == commentListFragment.newsId) {
                    // The deletion runs in the fragment's lifecycle scope with the reply and
                    // comment ids. It is cancelled if the fragment is destroyed first.
                    commentListFragment.lifecycleScope.launch(
                        block = DeleteCommentCoroutine(commentListFragment, replyId, commentId, null)
                    )
                }
                return Unit as R
            }

            16 -> {
                // Search results may be null. Null and empty both lead to the no-content handling
                // further down.
                val results = p1 as List<NewsModel>?
                val searchContentFragment = target as SearchContentFragment
                val binding = searchContentFragment.binding
                // Saves the refresh state before clearing it, so the completion task can tell a
                // refresh from a first load.
                val wasRefreshing = binding?.refreshLayout?.isRefreshing ?: false
                binding?.refreshLayout?.isRefreshing = false
                // Results hide both status views and show the list. The value 0 set on the list is
                // View.VISIBLE.
                if (results != null && !results.isEmpty()) {
                    val noNetworkView = searchContentFragment.noNetworkView
                    if (noNetworkView != null) {
                        noNetworkView.visibility = View.GONE
                    }
                    val emptyView = searchContentFragment.emptyView
                    if (emptyView != null) {
                        emptyView.visibility = View.GONE
                    }
                    searchContentFragment.binding?.newsList?.visibility =
                        0
                    val adapter = searchContentFragment.adapter
                    if (adapter != null) {
                        adapter.submitList(results, RefreshScrollTask(wasRefreshing, searchContentFragment, 0))
                    }
                } else {
                    // Offline with no results: the no-network view is created on first use, and
                    // the list is hidden with 8, which is View.GONE.
                    if (!NetworkUtils.isNetworkAvailable(searchContentFragment.requireContext())) {
                        if (searchContentFragment.noNetworkView == null) {
                            val context = searchContentFragment.requireContext()
                            val noNetworkView = NoNetworkView(context)
                            searchContentFragment.noNetworkView = noNetworkView
                            noNetworkView.attachTo(
                                searchContentFragment.binding?.root
                            )
                            searchContentFragment.binding?.newsList?.visibility =
                                8
                        }
                        // The retry action is rebound each time, even when the view already
                        // existed.
                        val noNetworkView = searchContentFragment.noNetworkView
                        if (noNetworkView != null) {
                            noNetworkView.bindRetry(
                                com.tradplus.crosspro.ui.b_2(
                                    searchContentFragment,
                                    6
                                )
                            )
                        }
                        // The empty view is hidden so only the no-network view shows.
                        val emptyView = searchContentFragment.emptyView
                        if (emptyView != null) {
                            emptyView.visibility = View.GONE
                        }
                        val shownNoNetworkView = searchContentFragment.noNetworkView
                        if (shownNoNetworkView != null) {
                            shownNoNetworkView.visibility = View.VISIBLE
                        }
                    } else {
                        // Online with no results: the no-network view is hidden and the empty view
                        // is shown.
                        val noNetworkView = searchContentFragment.noNetworkView
                        if (noNetworkView != null) {
                            noNetworkView.visibility = View.GONE
                        }
                        val emptyView = searchContentFragment.emptyView
                        if (emptyView != null) {
                            emptyView.visibility = View.VISIBLE
                        } else {
                            // The empty view is created once, with the no-data message, image and
                            // tint, then attached to the binding root. Unlike the local list, it
                            // is built from the activity.
                            val activity = searchContentFragment.requireActivity()
                            val newEmptyView = EmptyView(activity)
                            searchContentFragment.emptyView = newEmptyView
                            newEmptyView.showEmptyMessage(
                                StringRes.App_NoData,
                                DrawableIds.no_posts,
                                ColorRes.emptyTint
                            )
                            val createdEmptyView = searchContentFragment.emptyView
                            if (createdEmptyView != null) {
                                createdEmptyView.attachTo(
                                    searchContentFragment.binding?.root
                                )
                            }
                        }
                        // In both offline and online no-result cases, the list ends hidden (8 is
                        // View.GONE).
                        searchContentFragment.binding?.newsList?.visibility =
                            8
                    }
                }
                return Unit as R
            }

            17 -> {
                p1 as View
                val videoViewHolder = target as VideoPagerAdapter.ExoVideoViewHolder
                val player = videoViewHolder.player
                if (player != null) {
                    // Despite the name, isPaused holds isPlaying. A click on a playing video
                    // pauses it, and a click on a paused video resumes it.
                    val isPaused = player.isPlaying
                    val itemBinding = videoViewHolder.binding
                    if (isPaused) {
                        // On pause, the pause animation plays, the seek bar returns to normal mode
                        // and the progress bar is set to 5 dp high. The pending session is also
                        // cancelled.
                        itemBinding.lottiePause.visibility = View.VISIBLE
                        itemBinding.lottiePause.playAnimation()
                        itemBinding.seekbar.setMode(VideoScaleMode.NORMAL)
                        itemBinding.progressBar.layoutParams.height =
                            ViewUtils.dpToPx(5).toInt()
                        player.pause()
                        videoViewHolder.pendingSession?.cancel(null)
                        videoViewHolder.news?.onlyIdTitle()
                    } else {
                        // On resume, the pause animation is hidden and the play animation runs
                        // before playback restarts.
                        itemBinding.lottiePause.visibility = View.GONE
                        itemBinding.lottiePlay.visibility = View.VISIBLE
                        itemBinding.lottiePlay.playAnimation()
                        player.play()
                        videoViewHolder.news?.onlyIdTitle()
                    }
                }
                return Unit as R
            }

            18 -> {
                p1 as View
                // The click is logged with source "Me" before the widget is requested.
                Analytics.logEvent(
                    "Widget_Add_Click", "From", "Me"
                )
                val quickAddActivity = target as DeskWidgetQuickAddActivity
                // Asks the launcher to add the minimal weather widget, tagged with the Me widget
                // type.
                DeskWidgetHelper.addWidget(
                    quickAddActivity,
                    MinWeatherDeskWidget::class.java,
                    DeskWidgetHelper.WidgetType.Me
                )
                // Setting fromWidget marks that this screen started the add request.
                quickAddActivity.fromWidget = true
                return Unit as R
            }

            19 -> {
                p1 as View
                val addSafetyMapWidgetTipDialog = target as AddSafetyMapWidgetTipDialog
                // Closing the tip uses dismissAllowingStateLoss, so it works even after state has
                // been saved.
                addSafetyMapWidgetTipDialog.dismissAllowingStateLoss()
                return Unit as R
            }

            20 -> {
                // The comment count arrives as ready-to-show text. It is dropped when the dialog's
                // binding is null, for example after its view is gone.
                val text = p1 as String
                val binding = (target as CommentListBottomDialog).binding
                if (binding != null) {
                    binding.tvCommentCount.setText(text)
                }
                return Unit as R
            }

            21 -> {
                p1 as View
                // Each array holds one value, passed as format arguments to the subject string and
                // as the recipient list.
                val emails = arrayOfNulls<String>(1)
                val subjectArgs = arrayOfNulls<Any>(1)
                val contactDialogFragment = target as ContactDialogFragment
                val context = contactDialogFragment.requireContext()
                // A SENDTO intent with a "mailto:" Uri limits the chooser to email apps.
                val intent = Intent("android.intent.action.SENDTO")
                intent.data = Uri.parse("mailto:")
                intent.addFlags(1)
                val subjectRes =
                    StringRes.App_Email_Subject
                // The subject is formatted with the app name as its single argument.
                subjectArgs[0] = context.getString(StringRes.App_Name)
                val subject = context.getString(
                    subjectRes, *subjectArgs
                )
                emails[0] = context.getString(StringRes.App_EmailName)
                // The user id and last country come from the current user and are null when no one
                // is logged in. StringBuilder then appends the literal text "null" in their place.
                val userId = UserCenter.getUser()?.id
                val brand = Build.BRAND
                val model = Build.MODEL
                val release = Build.VERSION.RELEASE
                val cityAndState = CityLocator.CityLocatorHelper.getCurrentCityAndState()
                val lastCountry = UserCenter.getUser()?.lastCountry
                val contentArgs = arrayOfNulls<Any?>(1)
                // Builds a device summary of the form "User:<id> <brand>_<model> Android <release>
                // <cityAndState> <lastCountry>". This summary is the single argument to the email
                // body string.
                val builder = StringBuilder("User:")
                builder.append(userId)
                builder.append(" ")
                builder.append(brand)
                builder.append("_")
                builder.append(model)
                builder.append(" Android ")
                builder.append(release)
                builder.append(" ")
                builder.append(cityAndState)
                builder.append(" ")
                builder.append(lastCountry)
                contentArgs[0] = builder.toString()
                val content =
                    context.getString(
                        StringRes.App_Email_Content,
                        *contentArgs
                    )
                intent.putExtra("android.intent.extra.EMAIL", emails)
                intent.putExtra("android.intent.extra.TEXT", content)
                intent.putExtra("android.intent.extra.SUBJECT", subject)
                // The email app is started only if an activity can handle the intent. Otherwise a
                // toast says no email app is available.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                } else {
                    ViewUtils.showToast(StringRes.App_NoUseEmail)
                }
                // The dialog closes whether or not an email app was found.
                contactDialogFragment.dismissAllowingStateLoss()
                return Unit as R
            }

            22 -> {
                p1 as View
                val hintRewardWithoutAdPop = target as HintRewardWithoutAdPop
                // Dismisses the popup first, then shows the block-ads guide on the host activity's
                // fragment manager with the tag "TipPop".
                hintRewardWithoutAdPop.dismiss()
                val supportFragmentManager =
                    hintRewardWithoutAdPop.activity.supportFragmentManager
                BlockAdsDialogFragment.Launcher.showGuide(
                    supportFragmentManager,
                    "TipPop"
                )
                return Unit as R
            }

            23 -> {
                val view = p1 as View
                val locationPermissionDialog = target as LocationPermissionDialog
                // Hands the clicked view to the dialog, which picks the action from it.
                locationPermissionDialog.onActionClicked(view)
                return Unit as R
            }

            24 -> {
                p1 as View
                val pushControlTestDialog = target as PushControlTestDialog
                val activity = pushControlTestDialog.requireActivity()
                // The popup is anchored to the dialog's binding root. When the binding is null,
                // the anchor is null too.
                val anchor = (pushControlTestDialog.binding as PushControlBinding?)?.root
                DropDownPopup(activity).showAsDropDown(anchor)
                return Unit as R
            }

            25 -> {
                p1 as View
                val reportUserDialog = target as ReportUserDialog
                reportUserDialog.dismissAllowingStateLoss()
                return Unit as R
            }

            26 -> {
                p1 as View
                // Clicking forwards the Instagram share type to the dialog's common share handler.
                val itemType = ShareItemType.ITEM_INSTAGRAM
                val shareDialog = target as ShareDialog
                shareDialog.onShareItemClicked(itemType)
                return Unit as R
            }

            27 -> {
                p1 as View
                val typeFaceFontDialogFragment = target as TypeFaceFontDialogFragment
                typeFaceFontDialogFragment.dismissAllowingStateLoss()
                return Unit as R
            }

            28 -> {
                val postElectionContentEvent = p1 as PostElectionContentEvent
                // A newly posted election item is placed at the top of the discussion list.
                // Nothing happens when the adapter is null.
                val electionDiscussFragment = target as ElectionDiscussFragment
                val adapter = electionDiscussFragment.adapter
                if (adapter != null) {
                    try {
                        val currentList =
                            adapter.currentList
                        // Copies the adapter's current list before inserting, since the adapter's
                        // current list is not meant to be changed directly. The copy then goes to
                        // submitList, so the diff sees a new list.
                        val items = CollectionUtils.toArrayList(currentList)
                        val electionDiscussItem =
                            NewsModel.ElectionDiscussItem(postElectionContentEvent.news)
                        // Inserting at index 0 places the new post first. For example, a list [a,
                        // b] becomes [new, a, b].
                        items.add(
                            0, electionDiscussItem
                        )
                        // Switches to the content view so the list shows even if the empty state
                        // was visible before.
                        electionDiscussFragment.showContentView()
                        adapter.submitList(
                            items,
                            ViewActionTask(
                                electionDiscussFragment,
                                10
                            )
                        )
                        // After submitting, a notice-permission tip dialog opens with arg_type 2.
                        val noticePermissionTipDialogFragment =
                            NoticePermissionTipDialogFragment()
                        val bundle = Bundle()
                        bundle.putInt("arg_type", 2)
                        noticePermissionTipDialogFragment.setArguments(bundle)
                        noticePermissionTipDialogFragment.showDialog(
                            electionDiscussFragment.parentFragmentManager
                        )
                    } catch (e: Exception) {
                        // Any exception from building the list or showing the dialog is only
                        // printed, so the event handler never throws.
                        e.printStackTrace()
                    }
                }
                return Unit as R
            }

            else -> {
                // Handles every branch value not matched above. A null post list changes nothing,
                // not even the refresh spinner.
                val posts = p1 as List<NewsModel>?
                if (posts != null) {
                    val postFeedFragment = target as PostFeedFragment
                    val binding = postFeedFragment.binding
                    // Saves and clears the refresh state, then passes it to the completion task so
                    // a refresh can scroll the list.
                    val wasRefreshing = binding?.swipeRefresh?.isRefreshing ?: false
                    binding?.swipeRefresh?.isRefreshing = false
                    // An empty list picks between the network error view and the empty view, based
                    // on connectivity.
                    if (posts.isEmpty()) {
                        if (!NetworkUtils.isNetworkAvailable(postFeedFragment.requireContext())) {
                            postFeedFragment.showNetworkError()
                        } else {
                            postFeedFragment.showEmptyView()
                        }
                    } else {
                        // Posts show the content view and are submitted with a refresh-scroll task
                        // in mode 1. The search screen uses mode 0.
                        postFeedFragment.showContentView()
                        val adapter = postFeedFragment.adapter
                        if (adapter != null) {
                            adapter.submitList(posts, RefreshScrollTask(wasRefreshing, postFeedFragment, 1))
                        }
                    }
                }
                return Unit as R
            }
        }
    }
}
