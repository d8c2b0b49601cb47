package push2

import android.graphics.Bitmap
import com.telrenia.android.localnews.core.push.task.PushTaskHandler
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A local news push whose picture is ready: the news is shown with it, as its push settings [config] say (PushTaskHandler.showNews). */
class ImageViewUtils(
    private val news: News,
    private val picture: Bitmap,
    private val config: PushConfig?,
    private val handler: PushTaskHandler,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = handler.showNews(news, picture, config)
}
