/*
 * id 0 logs a rewards icon click and opens the task screen; any other id shows the review dialog
 * for a GoogleReviewEvent unless MMKV records that it was shown.
 */
package app.main.listeners

import android.view.View
import com.telrenia.android.localnews.core.eventbus.GoogleReviewEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.task.TaskActivity
import com.tencent.mmkv.MMKV
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.dispatch4.ShowReviewDialogHandler

class RewardsReviewHandler(val activity: MainActivity, val id: Int):
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when(id) {
            0 -> {
                it as View
                var fromPage = MainActivity.currentPageName
                Analytics.logEvent(
                    "RewardsCenter_Icon_Click",
                    "From",
                    fromPage
                )
                // The source tag is the current page name plus _PointsIcon, so a page named Home
                // gives Home_PointsIcon.
                TaskActivity.Launcher.launch(activity, "${fromPage}_PointsIcon")
            }

            else -> {
                it as GoogleReviewEvent
                val hasShow = try {
                    MMKV.defaultMMKV().decodeBool("grade_review_has_show_google", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                if (!hasShow) {
                    ViewUtils.runOnActivity(activity, ShowReviewDialogHandler(activity, 12))
                }
            }
        }
    }
}
