/*
 * Handles the outcome of publishing an ordinary post. On success it follows the same order as the
 * election flow, but it logs topic and picture counts instead of a faction. After scheduling the
 * tip, it stores a post-action flag in MMKV and may post a RateInvokeEvent. On failure it only
 * shows a toast, chosen by the view model's restricted flag.
 */
package com.telrenia.android.localnews.ui.post

import androidx.core.os.bundleOf

import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.core.eventbus.RateInvokeEvent
import com.telrenia.android.localnews.network.rsp.UgcDetailInfoRsp
import com.telrenia.android.localnews.ui.dialog.BannedTipDialog
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.tencent.mmkv.MMKV

import app.dimen.AppDispatchers
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.res2.StringRes
import app.task.AnalyticsEvent
import app.task.updateTaskItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PostResultCoroutine(
    private val activity: PostActivity, private val pair: Pair<Boolean, UgcDetailInfoRsp?>
) {
    suspend fun run() {
        activity.dismissLoading()
        val (success, item) = pair
        if (success && item != null) {
            // A nonzero f0_2.f result for blackType and blackEndTime shows the banned dialog and
            // returns before any logging, refresh or finish.
            if (f0_2.f(item.blackType, item.blackEndTime) != 0) {
                val blackType = item.blackType
                val blackEndTime = item.blackEndTime
                val dialog = BannedTipDialog()
                val bundle = bundleOf("from" to "Post_Pop")
                bundle.putInt("blackType", blackType ?: 0)
                bundle.putLong("blackEndTime", blackEndTime ?: 0L)
                dialog.arguments = bundle
                dialog.showDialog(activity.supportFragmentManager)
                return
            }
            // This is logged only when at least one subject is selected; two subjects log Number
            // "2".
            if (activity.selectTagAdapter.subjects.size > 0) {
                Analytics.logEvent("Post_Keytopic_Add_Success", "Number", "${activity.selectTagAdapter.subjects.size}")
            }
            // Null slots are left out of the count, so pics [a, null, b] logs "2".
            if (activity.picAdapter.pics.filterNotNull().size > 0) {
                Analytics.logEvent("Post_AddPicture_Success", "Number", "${activity.picAdapter.pics.filterNotNull().size}")
            }
            activity.logPostSuccess(item.news)
            ViewUtils.showToast(StringRes.App_Comment_Success)
            withContext(Dispatchers.IO) {
                RefreshAfterPostCoroutine(activity).run()
            }
            activity.cacheDraft()
            activity.finish()
            // runs on the app scope so the tip can show after this screen has closed
            AppDispatchers.appScope.launch {
                ShowDelayedRootCoroutine().run()
            }
            val source = RateDialogFragment.RateFrom.POST
            // marks the post action, then asks for a rating when both flags are set
            try {
                // A failed write is swallowed and the flow continues, so the read below then falls
                // back to false.
                MMKV.defaultMMKV().encode("grade_review_from_post_action", true)
            } catch (e: Exception) {
                e.toString()
            }
            // A missing key defaults to true, and a read failure is also treated as true, so the
            // rating check is skipped only when the key is stored as false.
            val gradeReviewPostDone = try {
                MMKV.defaultMMKV().decodeBool("grade_review_post_done", true)
            } catch (e: Exception) {
                e.toString()
                true
            }
            if (gradeReviewPostDone) {
                // This reads back the flag written just above, so it is true unless that write or
                // this read failed.
                val gradeReviewFromPostAction = try {
                    MMKV.defaultMMKV().decodeBool("grade_review_from_post_action", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                if (gradeReviewFromPostAction) {
                    val event = RateInvokeEvent(source)
                    val eventBus = ViewModelStoreHolder.eventViewModel
                    // When eventViewModel is null, no rating event is posted.
                    eventBus?.postEvent(true, RateInvokeEvent::class.java.name, event)
                }
            }
            Analytics.setPostId(item.news?.newsId?.toString() ?: "0")
            updateTaskItem(AnalyticsEvent.POST, item.news?.newsId ?: 0L)
        } else {
            // The restricted flag picks Tip2; every other failure, including a null item, shows
            // Tip1.
            if (activity.viewModel.restricted.get()) {
                ViewUtils.showToast(StringRes.App_PostFailed_Tip2)
            } else {
                ViewUtils.showToast(
                    StringRes.App_PostFailed_Tip1
                )
            }
        }
    }
}
