package action

import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.ui.home.NewsFragment
import kotlin.jvm.internal.Ref

/**
 * The news home's NetworkChangeEvent observer. The first event only reports the state at start
 * ([firstEvent] is cleared); when the network comes back later, the tabs that need the server
 * (topic, Google trend) are checked again.
 */
class NetworkChangeObserver(
    private val kind: Int,
    private val firstEvent: Ref.BooleanRef,
    private val fragment: NewsFragment,
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        event as NetworkChangeEvent
        if (firstEvent.element) {
            firstEvent.element = false
            return
        }
        if (event.isAvailable) {
            fragment.hasCheckedDynamicTab = false
            fragment.checkDynamicTabFragment()
        }
    }
}
