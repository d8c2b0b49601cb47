/*
 * Handles the outcome of publishing an election post. It dismisses the loading indicator, then
 * shows a banned-tip dialog, runs the success path, or shows a failure dialog. The success path
 * runs in a fixed order: the faction event, a toast, a refresh on the IO dispatcher, caching the
 * draft, finishing the screen and a delayed tip on the app scope. Post-id analytics and the task
 * update come last.
 */
package com.telrenia.android.localnews.ui.post

import ui.FactionType
import androidx.core.os.bundleOf

import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.network.rsp.ElectionDetailInfoRsp
import com.telrenia.android.localnews.ui.dialog.BannedTipDialog
import com.telrenia.android.localnews.ui.dialog.CommonSingleBtnDialog

import app.dimen.AppDispatchers
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.res2.StringRes
import app.task.AnalyticsEvent
import app.task.updateTaskItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ElectionPostResultCoroutine(
    private val activity: PostActivity, private val pair: Pair<Boolean, ElectionDetailInfoRsp?>
) {
    suspend fun run() {
        activity.dismissLoading()
        // A true flag with a null item still goes to the failure dialog, the same as a false flag.
        val (success, item) = pair
        if (success && item != null) {
            // A nonzero result from f0_2.f for this item's blackType and blackEndTime replaces the
            // whole success path, so no analytics, refresh or finish happen and the screen stays
            // open.
            if (f0_2.f(item.blackType, item.blackEndTime) != 0) {
                val blackType = item.blackType
                val blackEndTime = item.blackEndTime
                val dialog = BannedTipDialog()
                val bundle = bundleOf("from" to "Post_Pop")
                // Null fields are stored as 0 and 0L, so the dialog arguments always hold both
                // keys.
                bundle.putInt("blackType", blackType ?: 0)
                bundle.putLong("blackEndTime", blackEndTime ?: 0L)
                dialog.arguments = bundle
                dialog.showDialog(activity.supportFragmentManager)
                return
            }
            // One event is logged per camp, with the "from" value naming the chosen faction; for
            // example, FactionType.MX_PAN logs "pan".
            when (activity.electionCamp) {
                FactionType.NULL -> {
                    Analytics.logEvent("Post_Support_Click", "from", "none")
                }
                FactionType.REPUBLIC -> {
                    Analytics.logEvent("Post_Support_Click", "from", "Republican")
                }
                FactionType.DEMOCRAT -> {
                    Analytics.logEvent("Post_Support_Click", "from", "Democrat")
                }
                FactionType.THIRD_PARTY -> {
                    Analytics.logEvent("Post_Support_Click", "from", "ThirdParty ")
                }
                FactionType.MX_MORENA -> {
                    Analytics.logEvent("Post_Support_Click", "from", "morena")
                }
                FactionType.MX_PAN -> {
                    Analytics.logEvent("Post_Support_Click", "from", "pan")
                }
                FactionType.MX_MC -> {
                    Analytics.logEvent("Post_Support_Click", "from", "mc")
                }
            }
            activity.logPostSuccess(item.news)
            ViewUtils.showToast(StringRes.App_Comment_Success)

            // withContext suspends run until onPostPublished returns, so the draft is cached and
            // the screen finished only after the refresh.
            withContext(Dispatchers.IO) {
                RefreshAfterElectionPostCoroutine(activity).run()
            }
            activity.cacheDraft()
            activity.finish()
            // runs on the app scope so the tip can show after this screen has closed
            AppDispatchers.appScope.launch {
                ShowDelayedElectionRootCoroutine().run()
            }
            // A missing news or newsId is reported as "0" and as 0L.
            Analytics.setPostId(item.news?.newsId?.toString() ?: "0")
            updateTaskItem(AnalyticsEvent.POST, item.news?.newsId ?: 0L)
        } else {
            val fragment = CommonSingleBtnDialog.newInstance(
                StringRes.App_Comment_Failed,
                StringRes.App_Comment_Failed_Network,
                requestKey = "post_comment_failed"
            )
            fragment.show(activity.supportFragmentManager, "")
        }
    }
}
