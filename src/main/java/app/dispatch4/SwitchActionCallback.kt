/*
 * Dispatches on an integer kind to one of many unrelated handlers, casting the stored receiver and
 * the incoming argument to the types that branch expects. Branches 0, 7 and 15 return the result
 * of a NewsApiService call. Every other branch performs a UI or data side effect, and invoke then
 * returns Unit. A kind paired with the wrong receiver type, or an argument of the wrong type,
 * throws at the cast, so whoever creates an instance must match kind to receiver. Any kind outside
 * 0..28, negative ones included, falls into the else branch that dismisses a
 * TimeTrendsTypeSelectDialog.
 */
package app.dispatch4

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.RefreshPowerEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper
import com.telrenia.android.localnews.deskwidget.LongWeatherDeskWidget
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.election.ElectionCandidateH2h
import com.telrenia.android.localnews.network.req.FollowCityReq
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.dialog.AddWeatherWidgetTipDialog
import com.telrenia.android.localnews.ui.dialog.CameraPermissionDialog
import com.telrenia.android.localnews.ui.dialog.CommonDialog
import com.telrenia.android.localnews.ui.dialog.DelCommentDialog
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.dialog.LocationGuideDialog
import com.telrenia.android.localnews.ui.dialog.NewsReportDialogFragment
import com.telrenia.android.localnews.ui.dialog.NoticePermissionNewDialog
import com.telrenia.android.localnews.ui.dialog.ReadingMasterDialogFragment
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.TimeTrendsTypeSelectDialog
import com.telrenia.android.localnews.ui.home.ko.CardNewsContentFragment
import com.telrenia.android.localnews.ui.home.news.LocalFragment
import com.telrenia.android.localnews.ui.home.notice.BanAppealActivity
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import com.telrenia.android.localnews.ui.maps.EventNewsListActivity
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.me.read.ReadVideoFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeVideoFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentPostFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.task.TaskActivity

import com.telrenia.android.localnews.databinding.ActivityBannedAppealBinding
import databinding.FragmentCardNewsContentBinding as CardNewsBinding
import app.binding.LocationGuideBinding2
import app.binding.RepliesBinding
import app.dimen.Analytics
import app.dimen.BlockUserHelper
import app.dimen.CacheStore
import app.dimen.ViewUtils
import app.mycontent.CommentViewModel
import app.newsdetail.NewsDetailViewModel
import app.notice.AppealSubmitCoroutine
import app.popup.MenuAction
import app.share.ShareItemType
import app.user.NewsApiService
import kotlinx.coroutines.launch

// Shared callback whose behaviour is selected by [kind] and applied to [receiver].
class SwitchActionCallback(val receiver: Any, val kind: Int) : (Any?) -> Any? {
    /**
     * p1 is typed Any? so one class can serve callbacks of different shapes; its real type depends
     * on kind: a View for click branches, an event object for event-bus branches, a Boolean for
     * the loading toggles and a NewsApiService for the request builders.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                @Suppress("NAME_SHADOWING")
                val receiver = receiver as ElectionCandidateH2h
                @Suppress("NAME_SHADOWING")
                val p1 = p1 as NewsApiService
                // A fresh map is built on each call, holding only the candidate's id under
                // people_id, and the service call's return value is handed back to the caller as
                // is.
                val params = HashMap<String, Any>()
                params["people_id"] = receiver.id
                return p1.unfollowCandidate(params)
            }

            1 -> {
                // The bare cast discards its result but still throws if the argument is not a
                // View, so it acts as a type assertion; the same pattern recurs in later branches.
                p1 as View
                @Suppress("NAME_SHADOWING")
                val receiver = receiver as CardNewsContentFragment

                // A missing binding or pager yields 0, so the guard below then does nothing; for
                // example, currentItem 3 scrolls smoothly to 2, while page 0 stays where it is.
                val readIndex = receiver.binding?.viewpager?.currentItem ?: 0
                if (readIndex > 0) {
                    receiver.binding?.viewpager?.setCurrentItem(readIndex - 1, true)
                }
            }

            2 -> {
                @Suppress("NAME_SHADOWING")
                p1 as LocationEvent
                @Suppress("NAME_SHADOWING")
                val receiver = receiver as LocalFragment

                // Only event code 0 triggers the reset and reload; any other code is ignored.
                if (p1.code == 0) {
                    CacheStore.put(null, "KEY_CRIME_REPORT_PUSH")
                    // City id and topic are emptied before requestLoad so the reload does not
                    // carry the previous selection.
                    receiver.viewModel.apply {
                        currentCityId = ""
                        topicName = ""
                    }
                    receiver.requestLoad(0)
                }
            }

            3 -> {
                p1 as View
                @Suppress("NAME_SHADOWING")
                val receiver = receiver as BanAppealActivity

                // The submit click is logged on every tap, even when the text is empty and nothing
                // is sent.
                Analytics.logEvent("UserBlocked_AppealPop_Submit")
                val trim = receiver.binding.et.text.toString().trim()
                // Whitespace-only input trims to empty, so no keyboard hiding, loading dialog or
                // submission happens.
                if (trim.isNotEmpty()) {
                    ViewUtils.hideKeyboard(receiver)

                    // The showing check keeps repeated taps from showing the loading dialog a
                    // second time.
                    if (!receiver.loadingDialog.isDialogShowing()) {
                        receiver.loadingDialog.showDialog(
                            receiver.supportFragmentManager
                        )
                    }

                    // The submission runs in the activity's lifecycleScope, so it is cancelled if
                    // the activity is destroyed; the trimmed text is what gets sent.
                    receiver.lifecycleScope.launch(
                        block = { AppealSubmitCoroutine(receiver, trim).submit() }
                    )
                }
            }

            4 -> {
                @Suppress("NAME_SHADOWING")
                p1 as RefreshUserEvent
                @Suppress("NAME_SHADOWING")
                val receiver = receiver as CommentNoticeFragment
                // A user refresh event reloads the notices, passing true to loadNotices.
                receiver.loadNotices(true)
            }

            5 -> {
                p1 as RefreshPowerEvent
                @Suppress("NAME_SHADOWING")
                val receiver = receiver as EventNewsListActivity

                // The refresh coroutine is tied to the activity's lifecycleScope; the event object
                // itself is not read.
                receiver.lifecycleScope.launch(
                    block = EventNewsListActivity.PowerRefreshCoroutine(receiver, null)
                )
            }

            6 -> {
                p1 as View
                @Suppress("NAME_SHADOWING")
                val receiver = receiver as SafetyMapActivity

                // Opens city selection through the activity's registered launcher with "CrimeMap"
                // as its input.
                receiver.selectCityLauncher.launch("CrimeMap")
            }

            7 -> {
                @Suppress("NAME_SHADOWING")
                val receiver = receiver as FollowCityReq
                @Suppress("NAME_SHADOWING")
                val p1 = p1 as NewsApiService
                // The request object stored as receiver is sent as the body, and the service
                // call's return value is passed back.
                return p1.followCity(receiver)

            }

            8 -> {
                @Suppress("NAME_SHADOWING")
                val receiver = receiver as ElectionClickHandler
                // A null city is dropped here, so the click handler is only ever invoked with a
                // non-null City.
                if (p1 != null) {
                    receiver.invoke(p1 as City)
                }
            }

            9 -> {
                p1 as List<*>
                @Suppress("NAME_SHADOWING")
                val receiver = receiver as ReadVideoFragment

                // The received list is handed to the fragment's coroutine, which runs in its
                // lifecycleScope.
                receiver.lifecycleScope.launch(
                    block = ReadVideoFragment.ReceiveNewsAction(receiver, p1, null)
                )
            }

            10 -> {
                val bitmap = p1 as Bitmap?
                @Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
                val receiver = receiver as ((Bitmap?) -> Unit)
                // Both paths forward p1 unchanged, so a null bitmap reaches the receiver as null.
                if (bitmap != null) {
                    receiver.invoke(bitmap)
                } else {
                    receiver.invoke(null)
                }
            }

            11 -> {
                @Suppress("NAME_SHADOWING")
                val receiver = receiver as CommentViewModel
                // postValue lets this run from any thread; observers see loading cleared and the
                // result reset to null.
                receiver.loadingState.postValue(false)
                receiver.newsResult.postValue(null)
            }

            12 -> {
                p1 as Boolean
                @Suppress("NAME_SHADOWING")
                val receiver = receiver as MyContentLikeVideoFragment

                // true shows the loading dialog and false dismisses it; the showing checks prevent
                // a double show or a dismiss of a dialog that is not up.
                if (p1) {
                    if (!receiver.loadingDialog.value.isDialogShowing()) {
                        receiver.loadingDialog.value.showDialog(receiver.parentFragmentManager)
                    }
                } else {
                    if (receiver.loadingDialog.value.isDialogShowing()) {
                        receiver.loadingDialog.value.dismissAllowingStateLoss()
                    }
                }
            }

            13 -> {
                p1 as Boolean
                @Suppress("NAME_SHADOWING")
                val receiver = receiver as MyContentPostFragment

                // Same show/dismiss toggle as the previous branch, applied to the post fragment's
                // loading dialog.
                if (p1) {
                    if (!receiver.loadingDialog.value.isDialogShowing()) {
                        receiver.loadingDialog.value.showDialog(receiver.parentFragmentManager)
                    }
                } else {
                    if (receiver.loadingDialog.value.isDialogShowing()) {
                        receiver.loadingDialog.value.dismissAllowingStateLoss()
                    }
                }
            }

            14 -> {
                @Suppress("NAME_SHADOWING")
                p1 as Boolean
                @Suppress("NAME_SHADOWING")
                val receiver = receiver as NewsDetailActivity
                // Only a true result flips the follow state; false leaves both the news and the
                // menu untouched.
                if (p1) {
                    receiver.news?.let { news ->
                        news.apply {
                            // Any non-zero value becomes 0 and 0 becomes 1, e.g. 1 -> 0, 0 -> 1, 2
                            // -> 0.
                            followed = if (followed == 0) {
                                1
                            } else {
                                0
                            }
                        }
                        // The media row label is refreshed only if the share menu and its content
                        // view already exist.
                        receiver.shareMenu?.contentView?.let {
                            val lly_pops = it.findViewById<LinearLayout>(R.id.lly_body)
                            var media: TextView? = null
                            if (lly_pops != null) {
                                var i = 0
                                // Scans the rows of lly_body for the first whose tag is the same
                                // object (===) as MENU_MEDIA, stopping at the first match.
                                while (i < lly_pops.childCount) {
                                    // getChildAt only returns null for an out-of-range index,
                                    // which the loop bound rules out.
                                    val item = lly_pops.getChildAt(i) ?: throw IndexOutOfBoundsException()
                                    if (item.tag === MenuAction.MENU_MEDIA) {
                                        media = item.findViewById(R.id.tv_action)
                                        break
                                    }
                                    i++
                                }
                            }
                            media?.let { tv ->
                                if (news.followed == 1) {
                                    tv.text = tv.context.getString(R.string.App_Following)
                                    tv.setTextColor(
                                        ContextCompat.getColor(
                                            tv.context,
                                            R.color.t4
                                        )
                                    )
                                } else {
                                    tv.text = tv.context.getString(R.string.App_Common_Follow)
                                    tv.setTextColor(
                                        ContextCompat.getColor(
                                            tv.context,
                                            R.color.c5
                                        )
                                    )
                                }

                            }
                        }

                    }
                }
            }

            15 -> {
                @Suppress("NAME_SHADOWING")
                val receiver = receiver as NewsDetailViewModel
                @Suppress("NAME_SHADOWING")
                val p1 = p1 as NewsApiService
                // The request map carries the view model's sourceTag under the key token, and the
                // call's result is returned.
                return p1.fetchHistoryNewsList(hashMapOf("token" to receiver.sourceTag))
            }

            16 -> {
                @Suppress("NAME_SHADOWING")
                p1 as View
                @Suppress("NAME_SHADOWING")
                val receiver = receiver as NewsLinkActivity
                // The click is logged with source NewsWeb, then the task screen opens with
                // "WebLink_PointsIcon" as its source.
                Analytics.logEvent(
                    "RewardsCenter_Icon_Click", "From",
                    "NewsWeb"
                )
                TaskActivity.Launcher.launch(
                    receiver,
                    "WebLink_PointsIcon"
                )
            }

            17 -> {
                @Suppress("NAME_SHADOWING")
                p1 as DelCommentEvent

                @Suppress("NAME_SHADOWING")
                val receiver = receiver as BaseOldFeedFragment<*>
                // viewLifecycleOwner ties the delete coroutine to the fragment's view, so it is
                // cancelled when the view is destroyed; reading it while no view exists throws
                // IllegalStateException.
                receiver.viewLifecycleOwner.lifecycleScope.launch(
                    block = BaseOldFeedFragment.DelCommentCoroutine(receiver, p1, null)
                )
            }

            18 -> {
                p1 as View
                @Suppress("NAME_SHADOWING")
                val receiver = receiver as RepliesBinding
                // Integer.MAX_VALUE marks the expanded state: an expanded reply collapses to 2
                // lines with the lower arrow, and any other maxLines value expands it with the
                // upper arrow.
                if (receiver.expandableText.tvContent.maxLines == Integer.MAX_VALUE) {
                    receiver.expandableText.tvContent.maxLines = 2
                    receiver.ivArrow.setImageResource(R.drawable.icon_line_arrow_lower_small)
                } else {
                    receiver.expandableText.tvContent.maxLines = Integer.MAX_VALUE
                    receiver.ivArrow.setImageResource(R.drawable.icon_line_arrow_upper_small)
                }
            }

            19 -> {
                p1 as View
                @Suppress("NAME_SHADOWING")
                val receiver = receiver as MediaHomeActivity
                receiver.finish()
            }

            20 -> {
                p1 as View
                // The add click is logged before the lifecycle check, so it is recorded even when
                // no widget is added.
                Analytics.logEvent("Widget_Add_Click", "From", "Weather")
                @Suppress("NAME_SHADOWING")
                val receiver = receiver as AddWeatherWidgetTipDialog
                // The widget is requested only while the host activity is at least STARTED, yet
                // the dialog is dismissed either way.
                if (receiver.requireActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    DeskWidgetHelper.addWidget(
                        receiver.requireActivity(),
                        LongWeatherDeskWidget::class.java,
                        DeskWidgetHelper.WidgetType.Weather
                    )
                }
                receiver.dismissAllowingStateLoss()
            }

            21 -> {
                @Suppress("NAME_SHADOWING")
                p1 as View
                @Suppress("NAME_SHADOWING")
                val receiver = receiver as CameraPermissionDialog
                receiver.openAppSettings()
            }

            22 -> {
                @Suppress("NAME_SHADOWING")
                p1 as View
                @Suppress("NAME_SHADOWING")
                val receiver = receiver as CommonDialog
                val bundle = Bundle()
                // The action is set to confirm and the result is published under the key
                // CommonDialog before dismissal, so a listener registered for that key receives
                // it.
                bundle.putString("action", "confirm")
                receiver.apply {
                    setFragmentResult("CommonDialog", bundle)
                    dismissAllowingStateLoss()
                }
            }

            23 -> {
                p1 as View
                @Suppress("NAME_SHADOWING")
                val receiver = receiver as DelCommentDialog
                receiver.dismissAllowingStateLoss()
            }

            24 -> {
                @Suppress("NAME_SHADOWING")
                p1 as LocationEvent
                @Suppress("NAME_SHADOWING")
                val receiver = receiver as LocationGuideDialog
                // The close is delayed by 500 ms on the container view; if the binding or
                // container is null, nothing is scheduled and the dialog stays open. The event's
                // fields are not checked.
                receiver.binding?.container?.postDelayed(
                    {
                        receiver.apply {
                            ViewUtils.hideKeyboard(requireActivity())
                            // The inner dialog held in viewBinding is dismissed first, and only if
                            // it is showing, then this dialog itself.
                            if (viewBinding.value!!.isDialogShowing()) {
                                viewBinding.value!!.dismissAllowingStateLoss()
                            }
                            dismissAllowingStateLoss()
                        }
                    },
                    500
                )
            }

            25 -> {
                p1 as View
                @Suppress("NAME_SHADOWING")
                val receiver = receiver as NewsReportDialogFragment
                val news = receiver.news
                // With no news item nothing is reported, but the dialog is still dismissed below.
                if (news != null) {
                    val reportListener = receiver.reportListener
                    // Without a listener, the click is logged and the report dialog is shown with
                    // source "Video" or "NewsList"; with a listener, the report is handed to it
                    // with code 2, the activity and the news item.
                    if (reportListener == null) {
                        if (receiver.from == "Video") {
                            Analytics.logEvent("Video_Menu_Report_Click")
                        } else {
                            Analytics.logEvent("NewsList_Menu_Report_Click", "From", receiver.from)
                        }
                        val supportFragmentManager = receiver.requireActivity().supportFragmentManager
                        val lifecycleScope = receiver.requireActivity().lifecycleScope

                        BlockUserHelper.showReportNewsUserDialog(
                            supportFragmentManager,
                            lifecycleScope,
                            news,
                            if (receiver.from == "Video") "Video" else "NewsList"
                        )
                    } else {
                        reportListener(2, receiver.requireActivity(), news)
                    }
                }
                receiver.dismissAllowingStateLoss()
            }

            26 -> {
                @Suppress("NAME_SHADOWING")
                p1 as Boolean
                @Suppress("NAME_SHADOWING")
                val receiver = receiver as NoticePermissionNewDialog
                // The Boolean's value is ignored; the dialog is dismissed whether it is true or
                // false.
                receiver.dismissAllowingStateLoss()
            }

            27 -> {
                p1 as View
                @Suppress("NAME_SHADOWING")
                val receiver = receiver as ReadingMasterDialogFragment
                receiver.dismissAllowingStateLoss()
            }

            28 -> {
                @Suppress("NAME_SHADOWING")
                p1 as View

                @Suppress("NAME_SHADOWING")
                val receiver = receiver as ShareDialog
                // Hands the Facebook groups share item to the dialog's common click handler.
                receiver.onShareItemClicked(ShareItemType.ITEM_FACEBOOK_GROUPS)
            }

            else -> {
                // The catch-all branch for every other kind; it requires a View argument and a
                // TimeTrendsTypeSelectDialog receiver.
                p1 as View
                @Suppress("NAME_SHADOWING")
                val receiver = receiver as TimeTrendsTypeSelectDialog
                receiver.dismissAllowingStateLoss()
            }
        }
        // Reached by every branch except 0, 7 and 15, which return their service call results
        // directly.
        return Unit
    }
}
