package batches

import androidx.sqlite.SQLiteConnection
import app.db.impl.NewsRows

/** Runs the write [sql] with one placeholder per id of [ids]. */
class UnreadBatchUpdate(kind: Int, private val sql: String, private val ids: List<Long>) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) = NewsRows.exec(connection, sql, *ids.toTypedArray())
}
