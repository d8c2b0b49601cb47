package maintenance

import androidx.sqlite.SQLiteConnection
import app.db.impl.NewsRows

/** Kind 5: counts the news rows; kind 6: deletes them all. */
class NewsTableStatement(private val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        5 -> NewsRows.count(connection, "SELECT count(*) FROM news")
        else -> NewsRows.exec(connection, "DELETE FROM news")
    }
}
