package app.main.listeners

import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.MainActivity

/**
 * Opens the main screen's video tab after a video was opened elsewhere (OpenMainVideoEvent of the
 * news [newsId]); [fromUser] as [MainActivity.switchTab] takes it. The tab then plays its feed.
 */
internal class CandidateLoader(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") newsId: Long,
    private val fromUser: Boolean
) : Runnable {
    override fun run() {
        activity.binding.bottomNavigation.menu.findItem(R.id.navigation_video)?.isChecked = true
        activity.switchTab(R.id.navigation_video, fromUser)
    }
}
