package pending

import androidx.sqlite.SQLiteConnection
import app.db.impl.NewsRows

/** The items not shown yet, newest first. */
class PendingNewsQuery(kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        NewsRows.query(connection, "SELECT * FROM news WHERE is_shown = 0 ORDER BY publish_time DESC")
}
