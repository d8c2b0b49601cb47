package app.newsdetail

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class NewsLikeAutoClickTask(
    private val activity: com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // After 500 ms, clicks like on the main thread only while the news is still unliked, so an
        // existing like is never toggled off.
        delay(500)
        withContext(Dispatchers.Main) {
            val news = activity.news
            if (news != null && news.isLiked == 0) {
                val binding = activity.binding as app.binding.DetailActivityBinding
                val footer = binding.footer
                val likeFooter = footer.likeFooter
                if (likeFooter != null) {
                    likeFooter.likeButton.performClick()
                }
            }
        }
    }
}
