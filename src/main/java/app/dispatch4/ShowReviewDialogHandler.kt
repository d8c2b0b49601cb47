package app.dispatch4

import android.app.Activity
import com.google.android.exoplayer2.analytics.m0_2
import com.google.android.play.core.review.ReviewManagerFactory
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV

/**
 * Shared callback; [kind] picks the case, [target] is the object that created it.
 */
class ShowReviewDialogHandler(val target: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            else -> launchReview(target as MainActivity)
        }
        return Unit
    }

    companion object {
        /**
         * Asks Play for the in-app review and shows it. Once the flow ends the review counts as
         * shown, so the callers' "grade_review_has_show_google" check offers it only once.
         */
        fun launchReview(activity: Activity) {
            val manager = ReviewManagerFactory.create(activity)
            val onDone: (Boolean) -> Unit = {
                try {
                    MMKV.defaultMMKV().encode("grade_review_has_show_google", true)
                } catch (e: Exception) {
                    e.toString()
                }
            }
            manager.requestReviewFlow().addOnCompleteListener(m0_2(manager, activity, onDone))
        }
    }
}
