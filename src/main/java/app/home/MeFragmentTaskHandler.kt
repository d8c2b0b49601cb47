/*
 * Handles two MeFragment callbacks by caseIndex. Index 0 takes an AddCommentEvent and sets
 * pendingFirstTabJump. Any other index logs the earn-points banner click and opens TaskActivity.
 */
package app.home

import app.dimen.Analytics
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.task.TaskActivity

class MeFragmentTaskHandler(
    private val fragment: MeFragment,
    private val caseIndex: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        if (caseIndex != 0) {
            val act = fragment.activity
            // Nothing is logged or launched while the fragment has no activity.
            if (act != null) {
                Analytics.logEvent("Me_EarnPointsBanner_Click")
                TaskActivity.Launcher.launch(act, "Me_EarnPointsBanner")
            }
        } else {
            value as AddCommentEvent
            fragment.pendingFirstTabJump = true
        }
    }
}
