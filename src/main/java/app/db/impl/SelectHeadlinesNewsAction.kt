/*
 * Reads up to limit headlines_news rows into HeadlinesNews entities, as a function object run
 * against an open connection; it opens no transaction itself. A negative limit means no limit in
 * SQLite, and an empty table yields an empty list.
 */
package app.db.impl

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.telrenia.android.localnews.model.HeadlinesNews

internal class SelectHeadlinesNewsAction(
    private val limit: Int,
) : (SQLiteConnection) -> List<HeadlinesNews> {
    override fun invoke(connection: SQLiteConnection): List<HeadlinesNews> {
        connection.prepare("SELECT * FROM headlines_news LIMIT ?").use { statement ->
            statement.bindLong(1, limit.toLong())
            val newsIdIdx = getColumnIndexOrThrow(statement, "news_id")
            val resIdIdx = getColumnIndexOrThrow(statement, "res_id")
            val idIdx = getColumnIndexOrThrow(statement, "id")
            val result = mutableListOf<HeadlinesNews>()
            while (statement.step()) {
                val item = HeadlinesNews(
                    newsId = statement.getLong(newsIdIdx),
                    resId = statement.getLong(resIdIdx).toInt(),
                )
                // id is set after construction, since the constructor takes only news id and res
                // id.
                item.id = statement.getLong(idIdx)
                result.add(item)
            }
            return result
        }
    }
}
