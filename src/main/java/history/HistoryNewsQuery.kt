/*
 * Runs one query on the given connection for rows flagged is_history, ordered by day_time
 * descending.
 */
package history

import androidx.sqlite.SQLiteConnection
import app.db.impl.NewsRows

/** The history-today items, latest day first. */
class HistoryNewsQuery(kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        NewsRows.query(connection, "SELECT * FROM news WHERE is_history = 1 ORDER BY day_time DESC")
}
