/*
 * Event-bus callback for MeFragment: kind 0 marks a first-tab jump as pending when a comment like
 * upload succeeds, and any other kind reloads user info on a follow event.
 */
package app.home

import com.telrenia.android.localnews.core.eventbus.FollowEvent2
import com.telrenia.android.localnews.core.eventbus.UpLoadCommentLikeSuccess
import com.telrenia.android.localnews.ui.home.MeFragment

class MeFragmentEventHandler(
    val fragment: MeFragment,
    val kind: Int,
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                p1 as UpLoadCommentLikeSuccess
                fragment.pendingFirstTabJump = true
            }
            else -> {
                p1 as FollowEvent2
                fragment.updateUserInfo()
            }
        }
        return Unit
    }
}
