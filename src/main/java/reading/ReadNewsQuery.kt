package reading

import androidx.sqlite.SQLiteConnection
import app.db.impl.NewsRows

/** The items read, last read first. */
class ReadNewsQuery(kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        NewsRows.query(connection, "SELECT * FROM news WHERE is_read = 1 ORDER BY last_read_time DESC")
}
