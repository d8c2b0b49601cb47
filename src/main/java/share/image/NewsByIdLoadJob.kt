/*
 * Resolves a news item for sharing. It first reads the item from the local DAO by id and sets it
 * as the view model's share item; if the item is absent, it asks NewsLoadService for the full
 * content with an EventCallback tied to the view model.
 */
package share.image

import app.cardnews.EventCallback
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.NewsLoadService
import com.telrenia.android.localnews.ui.share.ShareAppViewModel

internal suspend fun NewsByIdLoadJob(
    vm: ShareAppViewModel,
    newsId: Long,
    publishTime: Int,
) {
    // Try local DB first
    var news: News?
    news = vm.newsDao.getNewsById(newsId)
    if (news == null) {
        NewsLoadService.getFullContentNews(
            newsId, publishTime, EventCallback(
                vm, 4
            )
        )
    } else {
        vm.setShareItem(NewsShareItem(news))
    }
}
