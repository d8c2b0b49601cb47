package app.newsdetail

import androidx.constraintlayout.widget.ConstraintLayout
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

/**
 * Runs the activity's comment presenter if the activity asks for it.
 * The [ConstraintLayout] argument is not used.
 */
class CommentScrollRunnable(
    @Suppress("UNUSED_PARAMETER") layout: ConstraintLayout,
    private val activity: NewsDetailActivity
) : Runnable {
    override fun run() {
        // Nothing happens unless the panel was requested.
        if (activity.showCommentPanel) {
            // Skipped when there is no presenter; otherwise it shows after a 400 ms delay.
            activity.commentPresenter?.let {
                it.show(
                    activity.commentNews,
                    activity.commentSource,
                    delayMillis = 400L
                )
            }
        }
    }
}
