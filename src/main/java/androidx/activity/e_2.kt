package androidx.activity

import app.binding.PostActivityBinding
import com.telrenia.android.localnews.ui.post.PostActivity

/**
 * The app's callback under a library's shrunk name: kind 11 (the community guidelines dialog of
 * the post screen closed) brings the keyboard back to the post text, as the comment screen's
 * guidelines dialog does for its comment box.
 */
class e_2(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            11 -> {
                val activity = target as PostActivity
                activity.showKeyboard(activity.binding.etContent)
            }
        }
    }
}
