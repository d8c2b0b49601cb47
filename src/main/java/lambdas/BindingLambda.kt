package lambdas

import app.binding.PostActivityBinding
import com.tencent.mmkv.MMKV

/** A click lambda over a screen's binding; [kind] selects the case. */
class BindingLambda(val binding: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        // 12: the guidelines were agreed on the post screen: the agreement is kept and the post
        // button is pressed again, as the comment screen does with its send button.
        try {
            MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
        } catch (e: Exception) {
            e.toString()
        }
        (binding as PostActivityBinding).tvPost.performClick()
    }
}
