/*
 * Runs one operation keyed by newsId, and the argument's type depends on kind. Kind 0 passes the
 * argument as a nullable Long, with newsId, to RecommendModuleActionEvent.onNewsEvent. Kind 1
 * sends a news_id request through a NewsApiService. Kind 2 reads one pop_recommend_news row from a
 * SQLiteConnection, and any other kind reads one reading_reports row from it. The caller must pass
 * the type that the kind expects, or the cast throws ClassCastException.
 */
package app.recommend.data

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.telrenia.android.localnews.model.PopRecommendShowNews
import com.telrenia.android.localnews.model.ReadingReports
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import app.user.NewsApiService
import java.util.HashMap

class NewsIdQuery(
    val newsId: Long,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(db: Any?): Any? = when (kind) {
        0 -> RecommendModuleActionEvent.onNewsEvent(newsId, db as Long?)
        1 -> {
            val service = db as NewsApiService
            service.fetchCandidateHeadToHead(HashMap<String, Any>().apply { put("news_id", newsId) })
        }
        2 -> {
            val connection = db as SQLiteConnection
            // query copies the property before the local newsId declared below shadows it inside
            // this branch.
            val query = newsId
            val statement = connection.prepare("SELECT * FROM pop_recommend_news where news_id =? limit 1")
            try {
                statement.bindLong(1, query)
                // Each lookup throws if the column is missing from the result; the finally block
                // still closes the statement.
                val columnIndexOrThrow = getColumnIndexOrThrow(statement, "news_id")
                val columnIndexOrThrow1 = getColumnIndexOrThrow(statement, "scene")
                val columnIndexOrThrow2 = getColumnIndexOrThrow(statement, "show")
                val columnIndexOrThrow3 = getColumnIndexOrThrow(statement, "id")
                var newsId: Long
                var scene: Int
                var show: Int
                var id: Long
                var _result: PopRecommendShowNews? = null
                // step() is false when no row matches, so the branch returns null; limit 1 keeps
                // the result to at most one row.
                if (statement.step()) {
                    newsId = statement.getLong(columnIndexOrThrow)
                    scene = statement.getLong(columnIndexOrThrow1).toInt()
                    show = statement.getLong(columnIndexOrThrow2).toInt()
                    _result = PopRecommendShowNews(newsId, scene, show)
                    // id is set after construction because the constructor takes only newsId,
                    // scene and show.
                    id = statement.getLong(columnIndexOrThrow3)
                    _result.id = id
                }
                _result
            } finally {
                statement.close()
            }
        }
        else -> {
            // Every kind other than 0, 1 and 2, negatives included, reaches this branch.
            val connection = db as SQLiteConnection
            val query = newsId
            val statement = connection.prepare("SELECT * FROM reading_reports WHERE news_id =? limit 1")
            try {
                statement.bindLong(1, query)
                val columnIndexOrThrow = getColumnIndexOrThrow(statement, "news_id")
                val columnIndexOrThrow1 = getColumnIndexOrThrow(statement, "id")
                var newsId: Long
                var id: Long
                var _result: ReadingReports? = null
                if (statement.step()) {
                    newsId = statement.getLong(columnIndexOrThrow)
                    _result = ReadingReports(newsId)
                    id = statement.getLong(columnIndexOrThrow1)
                    _result.id = id
                }
                _result
            } finally {
                statement.close()
            }
        }
    }
}
