/*
 * Builds a zero-argument action whose result depends on kind, with first and second cast to
 * different types in each branch, so callers must pass objects that match the kind. Kind 0 stores
 * the guideline-accepted flag in MMKV, hides the guideline text and, 500 ms later, posts a
 * ThreeArgDispatchRunnable on the comment field, returning Unit. Every other kind returns a new
 * CityPagingSource.
 */
package app.comment.activity

import android.view.View
import app.binding.CommentActivityBinding
import app.settings.LocationViewModel
import com.amazon.device.ads.ThreeArgDispatchRunnable
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.tencent.mmkv.MMKV

// kind 0 accepts the community guidelines; any other kind builds a city paging source
class CommentAction(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                try {
                    // This is the same key that InitCommentCoroutine reads through CacheStore to
                    // decide whether the guideline text is shown.
                    MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
                } catch (e: Exception) {
                    e.toString()
                }
                val binding = first as CommentActivityBinding
                binding.tvCommunityGuide.visibility = View.GONE
                val activity = second as NewsCommentActivity
                // The runnable is posted through the comment field's View.postDelayed, so it runs
                // on the UI thread after the delay.
                binding.etComment.postDelayed(ThreeArgDispatchRunnable(5, activity, binding), 500L)
                Unit
            }
            else -> {
                second as LocationViewModel
                // A new search session id per source, as LocationViewModel.searchCities makes it.
                val sessionId = "${System.currentTimeMillis()}_${kotlin.random.Random.nextInt(100, 1000)}"
                // A null first gives the paging source an empty item type.
                val itemType = first as String?
                app.settings.CityPagingSource(itemType ?: "", sessionId)
            }
        }
    }
}
