package home

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.ui.home.MeFragment

/**
 * The Me page's user events: kind 0 a deleted comment (the reaction list changed, so the page
 * returns to it), any other kind a refreshed user (the header is redrawn).
 */
class MeFragmentUserHandler(private val fragment: MeFragment, private val kind: Int) : (Any) -> Unit {
    override fun invoke(event: Any) {
        when (kind) {
            0 -> {
                event as DelCommentEvent
                fragment.pendingFirstTabJump = true
            }
            else -> {
                event as RefreshUserEvent
                fragment.updateUserInfo()
            }
        }
    }
}
