package reading

import androidx.sqlite.SQLiteConnection
import app.db.impl.NewsRows

/** The items read, once each (the news table holds a row per list an item was saved from), last read first. */
class ReadNewsQuery(kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = NewsRows.query(connection,
        "SELECT * FROM news WHERE id IN (SELECT max(id) FROM news WHERE is_read = 1 GROUP BY news_id) ORDER BY last_read_time DESC")
}
