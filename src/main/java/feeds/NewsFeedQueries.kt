package feeds

import androidx.sqlite.SQLiteConnection
import app.db.impl.NewsRows

// The news statements of NewsDaoImpl keyed by a media id, a time or a news id.

class MediaNewsQuery(private val mediaId: Long, kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        NewsRows.query(connection, "SELECT * FROM news WHERE media_id = ? ORDER BY publish_time DESC", mediaId)
}

class NewsSinceQuery(private val time: Long, kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        NewsRows.query(connection, "SELECT * FROM news WHERE publish_time >= ? ORDER BY publish_time DESC", time)
}

class NewsBeforeQuery(private val time: Long, kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        NewsRows.query(connection, "SELECT * FROM news WHERE publish_time < ? ORDER BY publish_time DESC", time)
}

class PublishTimeNewsQuery(private val time: Long, kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        NewsRows.query(connection, "SELECT * FROM news WHERE publish_time = ?", time)
}

class NewsDeleteStatement(private val newsId: Long, kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) = NewsRows.exec(connection, "DELETE FROM news WHERE news_id = ?", newsId)
}

/**
 * Kind 1: deletes the unread items published before [value] (a time); kind 2: the news of
 * video_news other than the item [value] (a news id), in video_news order.
 */
class NewsTimeBlock(private val value: Long, private val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        1 -> NewsRows.exec(connection, "DELETE FROM news WHERE publish_time < ? and is_read = 0", value)
        else -> NewsRows.query(connection, "SELECT news.* FROM video_news INNER JOIN news ON video_news.news_id = news.news_id WHERE news.news_id != ? GROUP BY news.news_id ORDER BY video_news.id ASC", value)
    }
}
