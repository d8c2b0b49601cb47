/*
 * Reads the news by id from the repository and copies its media's followStatus onto followed. It
 * then posts the news to fullNews, or posts null when nothing is stored.
 */
package app.newsdetail

import app.ui.base.DataResult

/**
 * 详情页的 News 仓库加载 + followStatus 同步逻辑（findNewsById + fetchMedia + 回填 followed）。
 */
internal class NewsByIdLoader(
    private val newsId: Long,
    private val viewModel: NewsDetailViewModel,
) {
    suspend fun load() {
        val repo = viewModel.repository
        val newsDetail = repo.getNewsById(newsId)
        if (newsDetail != null) {
            val media = repo.fetchMedia(newsDetail.mediaId)
            // A missing media record leaves followed at its stored value.
            if (media != null) {
                newsDetail.followed = media.followStatus
            }
        }
        if (newsDetail != null) {
            viewModel.fullNews.postValue(DataResult(newsDetail))
        } else {
            viewModel.fullNews.postValue(DataResult(null))
        }
    }
}
