/*
 * Callback chosen by id: id 0 handles a RefreshEndEvent by resetting the bottom menu item for
 * whichever of the news, local or post feed fragments is current, and any other id starts a
 * local-badge coroutine for a NewLocalNewsEvent.
 */
package app.main.listeners

import com.telrenia.android.localnews.core.eventbus.NewLocalNewsEvent
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.post.PostFeedFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class RefreshEventHandler(val activity: MainActivity, val id: Int):
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when(id) {
            0 -> {
                it as RefreshEndEvent
                // currentTag holds a fragment class name; any other value matches no branch, so
                // nothing is reset.
                when (MainActivity.currentTag) {
                    NewsFragment::class.java.name -> {
                        activity.setHomeMenuItem()
                    }
                    MainLocalFragment::class.java.name -> {
                        activity.setMainLocalMenuItem()
                    }
                    PostFeedFragment::class.java.name -> {
                        activity.setPostMenuItem()
                    }
                }
            }

            else -> {
                it as NewLocalNewsEvent
                // Launched in lifecycleScope, so it is cancelled when the activity is destroyed.
                activity.lifecycleScope.launch { localBadgeCoroutine(activity) }
            }
        }
    }
}
