/*
 * Stores the community guidelines acceptance flag in MMKV, ignoring any exception. It then hides
 * the tip view and calls requestFocusDelayed on the post activity.
 */
package app.post

import android.view.View
import app.binding.PostActivityBinding
import com.telrenia.android.localnews.ui.post.PostActivity
import com.tencent.mmkv.MMKV

class AgreeGuidelinesAction(val binding: PostActivityBinding, val activity: PostActivity) : () -> Unit {
    override fun invoke() {
        try {
            MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
        } catch (e: Exception) {
            e.toString()
        }
        binding.tvTip.setVisibility(View.GONE)
        activity.requestFocusDelayed()
    }
}
