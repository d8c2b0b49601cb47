package post

import com.telrenia.android.localnews.ui.post.PostFeedFragment

/**
 * The posts tab came back (PostFeedFragment.onResume, on the main thread): its search box joins the
 * boxes that show the recommended word again (onPause took it out) and moves on to the next word.
 */
class PostFeedResumeJob(private val fragment: PostFeedFragment) {
    suspend fun run() {
        fragment.feedBinding?.searchSwitcher?.run {
            initOnLayout()
            updateCurrentText()
        }
    }
}
