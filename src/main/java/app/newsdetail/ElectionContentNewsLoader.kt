/*
 * Fetches the election detail with retry and sends failures to ViewActionHandler2. It turns the
 * returned news into a Discuss-type item keyed by its election content's newsId, saves it in the
 * repository and posts the stored copy to fullNewsResult. A response without news posts a null
 * result instead.
 */
package app.newsdetail

import app.dispatch4.ViewActionHandler2
import app.ui.base.DataResult
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.ObjTypeEnum
import java.util.concurrent.CancellationException
import request.RetryConfig

/**
 * 投票内容页的 News fetch + cacheNews/updateNews 复杂链路。
 */
internal class ElectionContentNewsLoader(
    private val electionId: Long,
    private val viewModel: NewsDetailViewModel,
) {
    suspend fun load() {
        NewsApiHolder.fetchWithRetry(
            NewsApiHolder.fetchAsFlow {
                it.fetchElectionDetail(hashMapOf("news_id" to electionId))
            },
            RetryConfig(true, { it is CancellationException }),
            { e -> ViewActionHandler2(electionId, viewModel)(e) },
        ) { electionDetail ->
            val newsDetail = electionDetail.news
            if (newsDetail == null) {
                viewModel.fullNewsResult.postValue(DataResult(null))
                return@fetchWithRetry
            }
            // Without election content the id falls back to 0, so the lookup and save below both
            // use id 0.
            newsDetail.newsId = newsDetail.electionContent?.newsId ?: 0
            newsDetail.objType = ObjTypeEnum.Discuss.type
            newsDetail.fullContent = newsDetail.electionContent?.content

            val repo = viewModel.repository
            val exist = repo.getNewsById(newsDetail.newsId)
            if (exist == null) {
                repo.saveNews(newsDetail)
            } else {
                // When a copy is already stored, the fetched election text is replaced by the
                // stored one, or by an empty string if the stored copy has none. fullContent was
                // set from the fetched text above, before this replacement.
                newsDetail.electionContent?.apply {
                    content = exist.electionContent?.content ?: ""
                }
                repo.saveNews(newsDetail)
            }
            val newContent = newsDetail.electionContent?.content
            // This posts what the repository returns after saving, not the in-memory newsDetail.
            viewModel.fullNewsResult.postValue(DataResult(repo.getNewsById(newsDetail.newsId)))
        }
    }
}
