/*
 * Reports a news reading for one id when the repository has no stored report for it. It waits 3 s
 * and marks the id in NewsDetailViewModel.favorStates so that a second concurrent task for the
 * same id stops. On response code 0 it stores a ReadingReports row, then it clears the mark.
 */
package app.newsdetail

import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.ReadingReports
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ReadingReportTask(
    private val newsId: Long,
    private val viewModel: NewsDetailViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repo = viewModel.repository
        val reports = repo.getReadingReports(newsId)
        if (reports == null) {
            delay(3000)
            val favorStates = NewsDetailViewModel.favorStates
            // A task that finds the mark already set returns without clearing it, and leaves it to
            // the task that set it.
            if (favorStates[newsId] == true) {
                return
            }
            favorStates[newsId] = true
            val result = NewsApiHolder.collectAll {
                reportNewsReading(
                    hashMapOf<String, Any>("news_id" to newsId)
                )
            }
            if (result.error == null) {
                val rsp = result.response as com.telrenia.android.localnews.network.rsp.BaseResponse<*>?
                if (rsp != null && rsp.code == 0) {
                    repo.insertReadingReports(ReadingReports(newsId))
                }
            }
        }
        val favorStates2 = NewsDetailViewModel.favorStates
        // The mark is reset on both the stored-report path and the request path, whatever the
        // response, so a later run can try again.
        favorStates2[newsId] = false
    }
}
