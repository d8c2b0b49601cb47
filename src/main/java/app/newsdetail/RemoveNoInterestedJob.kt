package app.newsdetail

import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A news item was marked as not interesting ([event]): it leaves the article page's related-news
 * rows; a row left with no news goes too.
 */
class RemoveNoInterestedJob(
    private val fragment: BaseNewsContentFragment<*>,
    private val event: NoInterestedEvent,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val adapter = fragment.adapter ?: return
        var changed = false
        val items = adapter.currentList.mapNotNull { item ->
            if (item !is ParagraphModel.RelatedNewsItem) return@mapNotNull item
            val left = item.list.filter { it.newsId != event.newsId }
            if (left.size == item.list.size) return@mapNotNull item
            changed = true
            if (left.isEmpty()) null else item.copy(list = left)
        }
        if (changed) adapter.submitList(items)
    }
}
