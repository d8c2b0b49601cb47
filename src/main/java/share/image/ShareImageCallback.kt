/*
 * Handles two-argument callbacks for two different activities, chosen by type. Type 0 stores a
 * generated share file and its Uri on ShareAppActivity, then either runs the queued share action
 * or shows success in the open image dialog. Any other type picks a history activity by position
 * and refreshes the ranking.
 */
package share.image

import android.net.Uri
import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseDialogActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.task.reading.HistoryTaskRankingListActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.io.File

class ShareImageCallback(private val activityARG: BaseDialogActivity<*>, private val type: Int) :
    (Any, Any) -> Unit {
    override fun invoke(p1: Any, p2: Any) {
        when (type) {
            0 -> {
                val shareFile = p1 as File
                val shareUri = p2 as Uri

                val activity = activityARG as ShareAppActivity
                activity.shareFile = shareFile
                activity.shareImageUri = shareUri
                Log.e("ShareImage", "ShareImage shareImageUri=${shareUri}")

                // With no visible dialog, the queued pendingShareAction (if any) runs now that the
                // file and Uri are set.
                if (activity.shareImageDialog?.dialog == null || activity.shareImageDialog?.dialog?.isShowing == false) {
                    activity.pendingShareAction?.run()
                } else {
                    val baseDialog = activity.shareImageDialog
                    if (baseDialog != null && baseDialog.dialog?.isShowing == true) {
                        // MainScope is not tied to the activity's lifecycle, so showSuccess runs
                        // on the main dispatcher even if the activity is finishing.
                        MainScope().launch { baseDialog.showSuccess(shareFile, shareUri) }
                    }
                }
            }

            else -> {
                val position = p1 as Int
                activityARG as HistoryTaskRankingListActivity
                // position must be a valid index into historyActivityList, otherwise this throws.
                val selected = activityARG.historyActivityList[position]
                activityARG.selectedActivity = selected

                // reload runs synchronously before fetchRanking is launched in the activity's
                // lifecycle scope.
                activityARG.reload()
                activityARG.lifecycleScope
                    .launch { activityARG.fetchRanking() }
            }
        }
    }
}
