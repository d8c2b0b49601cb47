package records

import androidx.sqlite.SQLiteConnection
import app.db.impl.NewsRows

// The news statements of NewsDaoImpl that read whole records.

/** Every item, as an array. */
class NewsArrayQuery(kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = NewsRows.query(connection, "SELECT * FROM news").toTypedArray()
}

/** One item by news id, or null. */
class NewsByIdQuery(private val newsId: Long, kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        NewsRows.query(connection, "SELECT * FROM news WHERE news_id = ? LIMIT 1", newsId).firstOrNull()
}

/** The items whose full content is stored. */
class NewsDetailQuery(kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        NewsRows.query(connection, "SELECT * FROM news WHERE full_content IS NOT NULL AND full_content != '' ORDER BY publish_time DESC")
}
