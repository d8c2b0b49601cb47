/*
 * Picks one of two fixed unread-news reads by kind, and any kind other than 3 gets the
 * newest-first list.
 */
package actions

import androidx.sqlite.SQLiteConnection
import app.db.impl.NewsRows

/** Kind 4: the unread news, newest first; kind 3: the unread news of pop_recommend_news. */
class UnreadNewsQuery(private val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        // GROUP BY news_id keeps one row per article when pop_recommend_news lists it twice.
        3 -> NewsRows.query(connection, "SELECT news.* FROM pop_recommend_news INNER JOIN news ON pop_recommend_news.news_id = news.news_id WHERE news.is_read = 0 GROUP BY news.news_id ORDER BY pop_recommend_news.id ASC")
        else -> NewsRows.query(connection, "SELECT * FROM news WHERE is_read = 0 ORDER BY publish_time DESC")
    }
}
