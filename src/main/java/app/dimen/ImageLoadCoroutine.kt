package app.dimen

import android.widget.ImageView
import com.telrenia.android.localnews.model.News
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Loads [news]'s image into [imageView] (loadFailImage) as a block launched in [scope]. */
class ImageLoadCoroutine(
    private val imageView: ImageView,
    private val news: News,
    private val scope: CoroutineScope,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        loadFailImage(imageView, news)
    }
}
