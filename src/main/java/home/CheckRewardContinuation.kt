package home

import android.content.Intent
import app.dimen.Analytics
import com.telrenia.android.localnews.core.eventbus.OnUserReactionAutoRefresh
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.me.favor.FavorActivity

/**
 * Kind 0 takes the reaction list's refresh time (the Me page then picks the newer of its two
 * lists, as for posts); any other kind is the favourites entry's click.
 */
class CheckRewardContinuation(private val fragment: MeFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as OnUserReactionAutoRefresh
                fragment.reactionTime = event.lastDataTime
                fragment.selectDefaultTab()
            }
            else -> {
                Analytics.logEvent("Me_Favor_Click")
                val context = fragment.requireContext()
                context.startActivity(Intent(context, FavorActivity::class.java))
            }
        }
    }
}
