/*
 * Loads the news for the activity's newsId from its repository, stores it on the activity and
 * returns it; ForceNewsPushCoroutine runs this on the IO dispatcher.
 */
package app.push2

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.push.ForceNewsPushActivity
import kotlinx.coroutines.CoroutineScope

class PushNewsCoroutine(val newsActivity: ForceNewsPushActivity) :
    suspend (CoroutineScope) -> News? {
    override suspend fun invoke(scope: CoroutineScope): News? {
        newsActivity.news = newsActivity.newsRepository.getNewsById(newsActivity.newsId)
        return newsActivity.news
    }
}
