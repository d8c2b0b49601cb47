package home

import com.telrenia.android.localnews.core.eventbus.FavorNewsEvent
import com.telrenia.android.localnews.core.eventbus.UpLoadNewsLikeSuccess
import com.telrenia.android.localnews.ui.home.MeFragment

/**
 * The Me page's favour events: kind 0 a liked article (a new reaction, so the page returns to the
 * reaction list), any other kind a changed favourite (the header's counts are redrawn).
 */
class MeFragmentFavorHandler(private val fragment: MeFragment, private val kind: Int) : (Any) -> Unit {
    override fun invoke(event: Any) {
        when (kind) {
            0 -> {
                event as UpLoadNewsLikeSuccess
                fragment.pendingFirstTabJump = true
            }
            else -> {
                event as FavorNewsEvent
                fragment.updateUserInfo()
            }
        }
    }
}
