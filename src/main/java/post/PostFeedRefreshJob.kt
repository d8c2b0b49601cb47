package post

import app.post.PostActionDispatcher
import app.user.UserCenter
import com.telrenia.android.localnews.ui.post.PostFeedFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The posts tab came back (PostFeedFragment.onResume, off the main thread): the user's powers are
 * read again, and a VIP change is posted as RefreshPowerEvent, before the tab redraws its VIP banner.
 * When a post was published meanwhile, the tab loads its list afresh (PostActionDispatcher 1), so
 * that it lists the post.
 */
class PostFeedRefreshJob(private val fragment: PostFeedFragment) {
    suspend fun run() {
        UserCenter.refreshPowerIfChanged()
        if (postPublished) {
            postPublished = false
            withContext(Dispatchers.Main) { PostActionDispatcher(fragment, 1)(null) }
        }
    }

    companion object {
        /** Set by PostViewModel.onPostPublished until the posts tab has loaded its list again. */
        @Volatile
        var postPublished = false
    }
}
