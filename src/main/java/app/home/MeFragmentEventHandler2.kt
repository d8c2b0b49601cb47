/*
 * Relays a bus event to a MeFragment by type: 0 expects an AddReplyEvent and flags a pending
 * first-tab jump, and any other type expects a LocationEvent and refreshes the subtitle.
 */
package app.home

import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.ui.home.MeFragment

class MeFragmentEventHandler2(
    private val fragment: MeFragment,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        when (type) {
            0 -> {
                event as AddReplyEvent
                fragment.pendingFirstTabJump = true
            }
            else -> {
                event as LocationEvent
                fragment.updateSubtitle()
            }
        }
    }
}
