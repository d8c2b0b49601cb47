package ui.factory

import android.view.View
import app.binding.CurrentTaskRankingListBinding
import com.telrenia.android.localnews.ui.task.reading.CurrentTaskRankingListActivity

/**
 * Runs once before the ranking page's first draw, when the reader's own row ([meView], fixed at
 * the bottom) has its height: the list ends that much higher, so its last rows are not hidden
 * under that row.
 */
class MeRankingPreDrawListener(
    private val meView: View,
    private val binding: CurrentTaskRankingListBinding,
    private val activity: CurrentTaskRankingListActivity,
) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        val list = binding.listView
        list.setPadding(list.paddingLeft, list.paddingTop, list.paddingRight, meView.height)
        list.clipToPadding = false
    }
}
