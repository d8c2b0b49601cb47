/*
 * Reports that a news item was opened at a timestamp by building a request flow and collecting it.
 */
package app.video

import app.net.collectRequest
import app.net.requestFlow
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.News

suspend fun reportOpen(
    news: News,
    timestamp: Long
) {
    val holder = NewsApiHolder
    val flow = requestFlow(holder, ReportOpenCall(news, timestamp))
    collectRequest(holder, flow)
}
