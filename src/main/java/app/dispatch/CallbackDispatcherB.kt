/*
 * Routes callbacks from scrolling, pull-to-refresh, fragment results, Facebook and Firebase
 * deferral, Play services tasks, storage actions and the video library to one stored target,
 * casting it to whatever type the firing interface needs. kind matters only in onRefresh and
 * onFragmentResult, where it chooses between two targets; everywhere else the target type is
 * fixed. The largest path is the comment menu of RepliesListActivity. There, a fragment result
 * carries an action and a from_comment flag, which pick either the selected reply or the main
 * comment and then report it, report its user, copy it or block its user. target and kind never
 * change after construction.
 */
package app.dispatch

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentResultListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.CurrentTaskRankingListBinding
import app.dimen.Analytics
import app.dimen.BlockUserHelper
import app.dimen.ViewUtils
import app.res2.StringRes
import app.storage.StorageAction
import guard.SyncGuard
import com.facebook.FacebookException
import com.facebook.internal.FacebookDialogFragment
import com.facebook.internal.WebDialog
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.maticoo.sdk.video.exo.A
import com.maticoo.sdk.video.exo.A0
import com.maticoo.sdk.video.exo.extractor.v_2
import com.maticoo.sdk.video.exo.util.q_2
import com.maticoo.sdk.video.exo.v0_2
import com.maticoo.sdk.video.manager.VideoPlayerImpl
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.dialog.ReportCommentDialog
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeNorFragment
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import androidx.lifecycle.lifecycleScope

/**
 * Shared callback object; [kind] selects the target type where one interface serves several call sites.
 */
class CallbackDispatcherB(val target: Any, val kind: Int) :
    OnSuccessListener<Any?>, SyncGuard.Section, SwipeRefreshLayout.OnRefreshListener, WebDialog.OnCompleteListener,
    Deferred.DeferredHandler<Any>, v_2, q_2<Any?>, NestedScrollView.OnScrollChangeListener, FragmentResultListener {
    /**
     * Sets the fading view's alpha from how far the scroll has moved toward the header's window y
     * position, which is read again on every scroll event.
     */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val binding = target as CurrentTaskRankingListBinding

        val loc = IntArray(2)

        binding.headerView.getLocationInWindow(loc)

        // With the header at window y 400, scrollY 100 gives alpha 0.25, scrollY 400 or more gives
        // 1, and scrollY 0 gives 0. The division is reached only when scrollY is positive and
        // below a positive offset, so it never divides by zero and its result stays strictly
        // between 0 and 1. If the header is at or above the window top, any non-negative scroll
        // gives 1.
        val headerOffset: Float = loc[1] * 1.0f

        val scrolled: Float = scrollY.toFloat()

        // Fade in as the header scrolls out of view.
        val i: Float = when {
            scrolled >= headerOffset -> 1f
            scrollY <= 0 -> 0f
            else -> scrolled / headerOffset
        }

        binding.fadingView.setAlpha(i)
    }

    override fun handle(provider: Provider<Any>) {
        RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
    }

    override fun onComplete(values: Bundle?, error: FacebookException?) {
        (target as FacebookDialogFragment).e(values, error)
    }

    /**
     * The result is passed through as it is, null included, to the SuccessCallback.
     */
    override fun onSuccess(result: Any?) {
        (target as SuccessCallback).invoke(result)
    }

    /**
     * Kind 2 refreshes HeadlinesFragment and then logs the click. Every other kind reloads
     * MyContentLikeNorFragment with true.
     */
    override fun onRefresh() {
        when (kind) {
            2 -> {
                val headlinesFragment = target as HeadlinesFragment

                headlinesFragment.requestUpdate()

                // The From value is the localized headlines title, so the logged value depends on
                // the device language.
                Analytics.logEvent(
                    "Sum_Refresh_Click",
                    "From",
                    headlinesFragment.getString(StringRes.App_Home_Headlines)
                )
            }

            else -> {
                val contentLikeNorFragment = target as MyContentLikeNorFragment

                contentLikeNorFragment.loadData(true)
            }
        }
    }

    override fun a(t: Any?) {
        A.d(target as v0_2, t as A0)
    }

    override fun a(): Array<com.maticoo.sdk.video.exo.extractor.q_2> {
        return VideoPlayerImpl.a(target as Array<com.maticoo.sdk.video.exo.extractor.q_2>)
    }

    /**
     * Runs the StorageAction for SyncGuard and returns its result unchanged.
     */
    override fun execute(): Any? {
        return (target as StorageAction).performAction()
    }

    /**
     * Kind 9 applies a font choice to NewsLinkActivity, and every other kind handles the comment
     * menu of RepliesListActivity.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            9 -> {
                // Results under any other key are ignored. A matching result is applied and then
                // cleared from the activity's fragment manager, and a missing type_font_gear reads
                // as 0.
                if ("typeface_font_request_key" == requestKey) {
                    val typeGear = result.getInt("type_font_gear")
                    val newsLinkActivity = target as NewsLinkActivity
                    newsLinkActivity.applyFontGear(typeGear)
                    newsLinkActivity.supportFragmentManager.clearFragmentResult(requestKey)
                }
            }

            else -> {
                // A missing action, a null target comment or an action other than the four handled
                // here makes the menu do nothing. A missing from_comment reads as false, which
                // selects the main comment.
                val commentClickActionAction = result.getString("action")
                val fromComment = result.getBoolean("from_comment", false)
                val activity = target as RepliesListActivity
                if (fromComment) {
                    val replyComment = activity.selectedReply
                    if (replyComment != null && commentClickActionAction != null) {
                        when (commentClickActionAction) {
                            "report" -> {
                                val newsObjType = activity.newsObjType
                                val newsId: Long = activity.newsId
                                // A reply report carries the reply's parent commentId plus its own
                                // id as reply_id. The main-comment report below sends
                                // activity.commentId with reply_id 0 instead.
                                val commentId: Long = replyComment.commentId
                                val replyId: Long = replyComment.id
                                val dialog = ReportCommentDialog()
                                val args = Bundle()
                                args.putInt("obj_type", newsObjType)
                                args.putLong("news_id", newsId)
                                args.putLong("comment_id", commentId)
                                args.putLong("reply_id", replyId)
                                dialog.arguments = args
                                dialog.showDialog(activity.supportFragmentManager)
                            }

                            "report_user" -> {
                                // Only the reply branch logs analytics for report_user, copy and
                                // block; the matching main-comment actions do the same work
                                // without an event.
                                Analytics.logEvent("Comment_More_ReportUsers_Click")
                                val supportFragmentManager = activity.supportFragmentManager
                                val scope = activity.lifecycleScope

                                BlockUserHelper.showReportUserDialog(
                                    replyComment.userId, supportFragmentManager, scope, "ReplyList"
                                )
                            }

                            "copy" -> {
                                Analytics.logEvent("Comment_More_Copy")
                                (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                                    ClipData.newPlainText(
                                        "", replyComment.content
                                    )
                                )

                                // The toast follows the clipboard write, so it appears only after
                                // setPrimaryClip returns without throwing.
                                ViewUtils.showToast(StringRes.App_Share_Copied)
                            }

                            "block" -> {
                                Analytics.logEvent("Comment_More_BlockUsers_Click")
                                val supportFragmentManager = activity.supportFragmentManager
                                // Report-user and block flows in both branches pass the source tag
                                // ReplyList and the user id of the comment being acted on.
                                BlockUserHelper.blockUserChange(
                                    supportFragmentManager, activity, replyComment.userId, "ReplyList"
                                )
                            }
                        }
                    }
                } else {
                    val comment = activity.mainComment
                    if (comment != null && commentClickActionAction != null) {
                        when (commentClickActionAction) {
                            "report" -> {
                                val newsObjType1 = activity.newsObjType
                                val newsId1: Long = activity.newsId
                                val commentId1: Long = activity.commentId
                                val dialog = ReportCommentDialog()
                                val args = Bundle()
                                args.putInt("obj_type", newsObjType1)
                                args.putLong("news_id", newsId1)
                                args.putLong("comment_id", commentId1)
                                // The main comment is reported with activity.commentId rather than
                                // a field of the comment object, and reply_id is fixed at 0.
                                args.putLong("reply_id", 0L)
                                dialog.arguments = args
                                dialog.showDialog(activity.supportFragmentManager)
                            }

                            "report_user" -> {
                                val supportFragmentManager1 = activity.supportFragmentManager
                                val scope1 = activity.lifecycleScope

                                BlockUserHelper.showReportUserDialog(
                                    comment.userId, supportFragmentManager1, scope1, "ReplyList"
                                )
                            }

                            "copy" -> {
                                (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                                    ClipData.newPlainText(
                                        "", comment.content
                                    )
                                )

                                ViewUtils.showToast(StringRes.App_Share_Copied)
                            }

                            "block" -> {
                                val supportFragmentManager2 = activity.supportFragmentManager
                                BlockUserHelper.blockUserChange(
                                    supportFragmentManager2, activity, comment.userId, "ReplyList"
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
