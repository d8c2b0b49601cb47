package streams

import androidx.sqlite.SQLiteConnection
import app.db.impl.NewsRows

/** The news rows in the order they were stored, latest first. */
class NewsStreamQuery(kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = NewsRows.query(connection, "SELECT * FROM news ORDER BY id DESC")
}
