/*
 * Runs on the given connection, binding time as the one day_time value to match.
 */
package timeline

import androidx.sqlite.SQLiteConnection
import app.db.impl.NewsRows

/** The items of one day. */
class NewsByTimeQuery(private val time: Long, kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = NewsRows.query(connection, "SELECT * FROM news WHERE day_time = ?", time)
}
