package post

import app.user.UserCenter
import com.telrenia.android.localnews.ui.post.PostFeedFragment

/**
 * The posts tab came back (PostFeedFragment.onResume, off the main thread): the user's powers are
 * read again, and a VIP change is posted as RefreshPowerEvent, before the tab redraws its VIP banner.
 */
class PostFeedRefreshJob(@Suppress("UNUSED_PARAMETER") fragment: PostFeedFragment) {
    fun run() {
        UserCenter.refreshPowerIfChanged()
    }
}
