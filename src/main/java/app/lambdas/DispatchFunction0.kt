/*
 * Bundles many unrelated no-argument callbacks into one class: invoke casts target to the type
 * that kind expects and runs that branch, so a mismatched pair fails with a ClassCastException.
 * Branches may return an Int, String, Long, view, binding, callback or DAO; others run side
 * effects and return Unit, and kind 1 may return null. Kinds 0 to 19 each have a branch, and every
 * other value falls to the ad-holder cleanup.
 */
package app.lambdas

import android.view.ViewConfiguration
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.internal.g_2

import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.db.NewsDb_Impl
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.AllCommunityGuidelinesActivity
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.dialog.ReportCommentDialog
import com.telrenia.android.localnews.ui.home.CitySearchFragment
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import com.telrenia.android.localnews.ui.maps.EventNewsListActivity
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment
import com.telrenia.android.localnews.ui.me.read.ReadVideoFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentNorFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeVideoFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentPostFragment
import com.telrenia.android.localnews.ui.news.search.SearchMediasFragment
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import com.telrenia.android.localnews.ui.task.reading.HistoryTaskRankingListActivity
import com.telrenia.android.localnews.ui.topic.TopicFragment
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import com.telrenia.android.localnews.widget.scrollbar.ScrollBarOrientationHelper

import app.dimen.UpdateChecker
import app.dimen.ViewUtils
import app.dimen.Analytics

import app.res2.DrawableIds
import app.res2.ViewIds
import app.res2.StringRes

import app.binding.EmptyContentBinding as ImageViewUtils
import app.binding.UserHomePageBinding

import app.db.impl.NewsDaoImpl as NewsListSender

import app.splash.WeatherCardFragment
import app.event.ViewModelStoreHolder
import app.event.EventChannelViewModel
import feed.holder.NativeCardAdHolder
import app.font.EmptyView
import app.font.NoNetworkView
import app.history.HistoryRetry

import kotlin.Unit

/**
 * One [Function0] shared by several call sites; [kind] selects the action that runs on [target].
 */
class DispatchFunction0(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Function0<Any?> {
    /**
     * Nothing is cached: each call re-reads intents, arguments and bindings and repeats side
     * effects, so invoking kind 7 twice logs and posts twice.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> ViewConfiguration.get((target as ScrollBarOrientationHelper).context).scaledTouchSlop
            1 -> {
                val fragment = target as CommentNoticeFragment
                // When the fragment has no binding, nothing is inflated and the branch returns
                // null.
                val binding = fragment.binding
                if (binding != null) {
                    val view = binding.emptyViewStub.inflate()
                    // missingId always holds the id of the lookup about to be checked, so the
                    // exception below names whichever child was not found: empty_content first,
                    // then empty_icon.
                    var missingId = ViewIds.empty_content
                    if (g_2.e<TextView>(missingId, view) != null) {
                        missingId = ViewIds.empty_icon
                        val icon = g_2.e<AppCompatImageView>(missingId, view)
                        if (icon != null) {
                            val emptyBinding = ImageViewUtils(view as ConstraintLayout, icon)
                            // contentType 1 shows no_posts; any other value, including 0, shows
                            // no_noticie.
                            icon.setImageResource(if (fragment.contentType == 1) DrawableIds.no_posts else DrawableIds.no_noticie)
                            return emptyBinding
                        }
                    }
                    // Reached only when one of the two lookups returned null; the stub has already
                    // been inflated by then.
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                null
            }
            2 -> {
                val fragment = target as WeatherCardFragment
                fragment.refresh()
                Unit
            }
            // Falls back to 1 both when there is no intent and when the extra is absent.
            3 -> (target as EventNewsListActivity).intent?.getIntExtra("KEY_REPORT_TYPE", 1) ?: 1
            // Empty string when there are no arguments or no KEY_COUNTRY entry, so this never
            // yields null.
            4 -> (target as EventNewsListFragment).arguments?.getString("KEY_COUNTRY") ?: ""
            5 -> (target as HistoryTaskRankingListActivity).let { activity ->
                NoNetworkView(activity).apply {
                    attachTo(activity.binding.rootLayout)
                    bindRetry(HistoryRetry(this, activity))
                }
            }
            6 -> (target as TopicFragment).TopicCallback()
            7 -> {
                val fragment = target as ReadVideoFragment
                Analytics.logEvent("Me_Read_OthersVideo_Click")
                // Posted under the event class's name as key before the activity finishes; with no
                // event view model the post is skipped but the activity still finishes.
                val event = SwitchNavBottomEvent(2)
                ViewModelStoreHolder.eventViewModel
                    ?.postEvent(false, SwitchNavBottomEvent::class.java.name, event)
                fragment.requireActivity().finish()
                Unit
            }
            // Builds a new EmptyView on each call, showing the no-data text with the no_news image
            // in the content layout.
            8 -> (target as UserHomePageActivity).let { activity ->
                EmptyView(activity).apply {
                    showEmptyMessage(StringRes.App_NoData, DrawableIds.no_news, 0)
                    attachTo((activity.binding as UserHomePageBinding).contentLayout)
                }
            }
            9 -> {
                val fragment = target as MyContentCommentNorFragment
                val refreshLayout = fragment.binding?.refreshLayout
                // Pagination guard: the next page loads only when a binding exists, no refresh is
                // running and the fragment reports more data; otherwise nothing happens. The video
                // and post branches below repeat it with loadData.
                if (refreshLayout != null && !refreshLayout.isRefreshing && fragment.hasMore) {
                    fragment.loadComments(false)
                }
                Unit
            }
            10 -> (target as MyContentLikeFragment).arguments?.getLong("EX_KEY_USER_ID") ?: 0L
            11 -> {
                val fragment = target as MyContentLikeVideoFragment
                val refreshLayout = fragment.binding?.refreshLayout
                if (refreshLayout != null && !refreshLayout.isRefreshing && fragment.hasMore) {
                    fragment.loadData(false)
                }
                Unit
            }
            12 -> {
                val fragment = target as MyContentPostFragment
                val refreshLayout = fragment.binding?.refreshLayout
                if (refreshLayout != null && !refreshLayout.isRefreshing && fragment.hasMore) {
                    fragment.loadData(false)
                }
                Unit
            }
            // The bound reference activity::initDialogs keeps this activity as receiver, so the
            // checker calls back into this exact instance.
            13 -> (target as MainActivity).let { activity ->
                UpdateChecker(activity, false, activity::initDialogs)
            }
            14 -> {
                val activity = target as RepliesListActivity
                // Reads the activity's binding directly, with no null check, and loads replies
                // only when no refresh is running and more remain.
                if (!activity.binding.swipeRefresh.isRefreshing && activity.hasMore) {
                    activity.loadReplies(false)
                }
                Unit
            }
            15 -> {
                val fragment = target as SearchMediasFragment
                // When isFastClick reports a rapid repeat, the search is skipped.
                if (!ViewUtils.isFastClick()) {
                    fragment.viewModel.searchMedias()
                }
                Unit
            }
            16 -> TopNewsFragment.TopNewsCallback(target as TopNewsFragment)
            17 -> {
                val db = target as NewsDb_Impl
                // A new DAO wrapping the database is created on every call.
                NewsListSender(db)
            }
            18 -> {
                val dialog = target as ReportCommentDialog
                // objType is sent as the ObjType parameter before the guidelines screen opens.
                Analytics.logEvent("Comment_Report_CommunityGuidelines_Click", "ObjType", dialog.objType)
                dialog.requireActivity().let { activity ->
                    AllCommunityGuidelinesActivity.start(activity, false)
                }
                Unit
            }
            19 -> (target as CitySearchFragment).let { fragment ->
                fragment.noFindDialog.value
                    .showDialog(fragment.childFragmentManager)
                Unit
            }
            else -> {
                // Every kind outside 0 to 19 lands here: the ad view is destroyed and the
                // reference cleared, so a second call finds null and does nothing.
                val holder = target as NativeCardAdHolder
                holder.adView?.destroy()
                holder.adView = null
                Unit
            }
        }
    }
}
