package app.newsdetail

import com.telrenia.android.localnews.core.eventbus.LikeShareEventFromEnum
import com.telrenia.android.localnews.model.DockEmojiEnum
import com.telrenia.android.localnews.widget.LikeShareView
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
        // After 500 ms, likes on the main thread only while the news is still unliked, so an
        // existing like is never toggled off.
        delay(500)
        withContext(Dispatchers.Main) {
            val news = activity.news
            if (news != null && news.isLiked == 0) {
                // The page likes through its reactions (its footer has no like button): the thumbs reaction is
                // counted, shown and sent as a push's like.
                news.reactionCountAdd(1, DockEmojiEnum.THUMBS)
                LikeShareView.LikeShareHelper.updateLikeShare(news, LikeShareEventFromEnum.FROM_PUSH, true)
                LikeShareView.LikeShareHelper.upLoadNewsLike(news, 0)
            }
        }
    }
}
