/*
 * Shows a comment-report sheet whose target ids arrive as fragment arguments in onCreate, then
 * lets the user pick a reason, hide the comment, or close. A reason tap runs report, which sends
 * the ids and a reason code off the main thread behind a loading dialog. On success, report hides
 * the comment locally exactly as the hide button does. postHiddenCommentEvent is that shared last
 * step: it marks the comment hidden in the local database, then broadcasts a HiddenCommentEvent.
 * The submitted flag links both paths to onDismiss, which logs a close event only when neither
 * succeeded.
 */
package com.telrenia.android.localnews.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.user.NewsApiHolder
import app.binding.ReportCommentBinding
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.HiddenCommentEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.repository.NewsRepository
import app.res2.StringRes
import app.main.listeners.ColorRes
import app.dimen.Analytics
import app.dimen.GuideSpan as ColorClickSpan
import app.dimen.ViewUtils
import app.dimen.click
import java.util.HashMap
import java.util.UUID

class ReportCommentDialog() : BaseBindingDialogFragment<ViewBinding>() {

    /**
     * Created on first use and reused for every report call from this dialog.
     */
    private val loadingDialog by lazy { LoadingDialogFragment() }
    val newsDb: NewsDb = NewsDb.getInstance(NewsApplication.getContext())

    /**
     * Filled from arguments in onCreate; all ids stay 0 when no arguments were set.
     */
    var objType = 0
    var newsId = 0L
    var commentId = 0L
    var replyId = 0L
    /**
     * Loaded asynchronously in initViews and read only by getReportReason; while it is still null,
     * the reason falls back to objType.
     */
    var news: News? = null

    /**
     * Set just before dismissal on hide or on a successful report, so onDismiss skips the close
     * analytics event.
     */
    var submitted = false

    override fun createBinding(): ViewBinding {
        return ReportCommentBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {
        // The lookup runs alongside view setup, so early clicks may still see news as null.
        lifecycleScope.launch(Dispatchers.IO) {
            news = NewsRepository.getNewsById(newsId)
        }
        (binding as ReportCommentBinding?)?.apply {
            val tip = getString(StringRes.App_Comment_Remove)
                .format(getString(StringRes.App_Comment_Guide))

            val spannable = SpannableString(tip)
            val focusSpan = ColorClickSpan(
                ContextCompat.getColor(requireContext(), ColorRes.t6)
            ) {

            }
            val guide = getString(StringRes.App_Comment_Guide)
            // The formatted tip must contain the guide text; otherwise start is -1 and setSpan
            // receives an invalid range.
            val start = tip.indexOf(guide)
            val end = start + guide.length
            spannable.setSpan(focusSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            tvTip.apply {
                // LinkMovementMethod is what lets a click span inside the TextView receive taps.
                movementMethod = LinkMovementMethod.getInstance()
                text = spannable
            }
        }
    }

    override fun initData() {
        (binding as ReportCommentBinding?)?.apply {
            actionClose.click {
                dismiss()
            }
            tvViolence.click {
                // Analytics gets getReportReason, which can differ from objType, while the request
                // itself sends objType. Reason codes used below: violence 1, content 2, safety 3,
                // integrity 4.
                Analytics.logEvent("Comment_Report_Violence", "ObjType", getReportReason())
                report(1)
            }
            tvSafety.click {
                Analytics.logEvent("Comment_Report_Safety", "ObjType", getReportReason())
                report(3)
            }
            tvContent.click {
                Analytics.logEvent("Comment_Report_Content", "ObjType", getReportReason())
                report(2)
            }
            tvIntegrity.click {
                Analytics.logEvent("Comment_Report_Integrity", "ObjType", getReportReason())
                report(4)
            }
            tvHide.click {
                Analytics.logEvent("Comment_Report_Hide_Click", "ObjType", getReportReason())
                // Hiding makes no network call; the dialog closes right after the local update and
                // the event.
                lifecycleScope.launch {
                    postHiddenCommentEvent()
                    submitted = true
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    // History and short-video news report with their own object types.
    fun getReportReason(): String {
        // For example, news of type "historyToday" yields "3" even when objType is 1; with news
        // null, the result is objType as text.
        return news?.let {
            if (it.type == "historyToday") {
                "3"
            } else if (it.isShortVideo) {
                "4"
            } else objType.toString()
        } ?: objType.toString()
    }

    fun report(reason: Int) {
        // Launched on the activity's scope, so the request and its toast still finish if this
        // dialog is dismissed meanwhile.
        requireActivity().lifecycleScope.launch {
            loadingDialog.showDialog(parentFragmentManager)
            val ret = withContext(Dispatchers.IO) {
                with(HashMap<String, String>()) {
                    put("obj_type", objType.toString())
                    put("news_id", newsId.toString())
                    put("comment_id", commentId.toString())
                    put("reply_id", replyId.toString())
                    // A fresh random UUID per call, so two taps send two submissions with
                    // different client ids.
                    put("client_id", UUID.randomUUID().toString())
                    put("reason", reason.toString())
                    NewsApiHolder.collectAll { submitNewsFeedback(this@with) }
                }
            }

            val body = ret.response
            loadingDialog.dismissAllowingStateLoss()
            // Both failure branches show the same toast and leave the dialog open with submitted
            // false, so the user can retry.
            if (ret.error != null || body == null) {
                ViewUtils.showToast(StringRes.App_Report_Submit_Fail)
            } else if (body.code != 0 || body.data == null) {
                ViewUtils.showToast(StringRes.App_Report_Submit_Fail)
            } else {
                ViewUtils.showToast(StringRes.App_Report_Submit_Success)
                // Success reuses the hide path, so a reported comment also disappears locally.
                postHiddenCommentEvent()
                submitted = true
                dismissAllowingStateLoss()
            }
        }
    }

    private suspend fun postHiddenCommentEvent() {
        withContext(Dispatchers.IO) {
            newsDb.getCommentDao().hideComment(newsId, commentId, replyId)
        }
        // The event is built and posted only after the database update has finished.
        val event = HiddenCommentEvent(newsId, commentId, replyId)
        // If no event view model is held, the event is skipped while the database change remains.
        ViewModelStoreHolder.eventViewModel
            ?.postEvent(false, HiddenCommentEvent::class.java.name, event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            objType = it.getInt("obj_type")
            newsId = it.getLong("news_id")
            commentId = it.getLong("comment_id")
            // getInt and getLong also return 0 for absent keys, so a missing reply id means 0.
            replyId = it.getLong("reply_id", 0L)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, so the close button, or any dismissal before success, logs one
        // close event.
        if (!submitted) {
            Analytics.logEvent("Comment_Report_Close_Click", "ObjType", getReportReason())
        }
        super.onDismiss(dialog)
    }

    /** The report's hide step as a coroutine: the comment is hidden and announced, then the dialog closes as submitted. */
    class HideCommentAndDismiss(
        private val dialog: ReportCommentDialog,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?
    ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        /**
         * Same three steps, in the same order, as the hide button's coroutine.
         */
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            dialog.postHiddenCommentEvent()
            dialog.submitted = true
            dialog.dismissAllowingStateLoss()
        }
    }
}
