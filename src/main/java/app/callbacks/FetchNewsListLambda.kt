package app.callbacks

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.dialog.AddTopNewsWidgetTipDialog
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the list of news shown inside [AddTopNewsWidgetTipDialog]; run on an IO
 * dispatcher by [AddTopNewsWidgetTipInitLambda].
 */
class FetchNewsListLambda(
    private val dialog: AddTopNewsWidgetTipDialog,
) : suspend (CoroutineScope) -> List<News> {
    /**
     * scope is unused. This shape matches withContext's block type, so the instance is passed
     * directly.
     */
    override suspend fun invoke(scope: CoroutineScope): List<News> =
        dialog.newsRepository.database.newsDao().loadTopNews()
}
