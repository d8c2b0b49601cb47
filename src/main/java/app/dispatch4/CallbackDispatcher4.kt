package app.dispatch4

import com.telrenia.android.localnews.ui.home.notice.PushNoticeVideoFragment

/**
 * Shared callback; [kind] picks the case, [target] is the object that created it.
 */
class CallbackDispatcher4(val target: Any, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(isNoticeOn: Boolean) {
        when (kind) {
            else -> {
                // Pushed videos: once the notice permission answers, the "turn on notices" hint
                // row leaves the list (it stays while notices are still off, see onResume).
                (target as PushNoticeVideoFragment).removeHintNotices()
            }
        }
    }
}
