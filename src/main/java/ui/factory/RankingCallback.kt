package ui.factory

import helper.ViewStateHelper
import com.telrenia.android.localnews.ui.task.reading.CurrentTaskRankingListActivity

/** The ranking page's retry (kind 0): the page loads its ranking again. */
class RankingCallback(
    private val kind: Int,
    private val helper: ViewStateHelper,
    private val activity: CurrentTaskRankingListActivity,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                helper.showContent()
                activity.loadRanking()
            }
        }
        return Unit
    }
}
