package detail

import com.telrenia.android.localnews.ui.news.detail.NewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsContentHtmlFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * A push that asked to listen to its news (action 60): once the page has its content, the news is
 * read aloud as if the listen button had been tapped.
 */
class PushListenTask(
    private val activity: NewsDetailActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The content fragment reads its news only after it was loaded.
        while (activity.contentFragment?.news == null && !activity.isFinishing) {
            delay(200L)
        }
        withContext(Dispatchers.Main) {
            when (val fragment = activity.contentFragment) {
                is NewsContentFragment -> fragment.playTts()
                is NewsContentHtmlFragment -> fragment.playTts()
                else -> {}
            }
        }
    }
}
