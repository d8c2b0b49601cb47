package share.image

import com.telrenia.android.localnews.ui.share.ShareAppActivity

/**
 * A share sheet closed, handed on by kind. Kind 0: ShareAppActivity's share sheet (ui/dialog/ShareDialog)
 * was closed by the user (picking a target keeps it open), so the share screen closes with it.
 */
class DismissCallback(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (target as ShareAppActivity).finish()
        }
    }
}
