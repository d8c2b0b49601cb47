package actions

import androidx.sqlite.SQLiteConnection
import app.db.impl.NewsRows

/** Runs the news query [sql] with one placeholder per id of [ids]. */
class OrderedNewsIdsQuery(kind: Int, private val sql: String, private val ids: List<Long>) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = NewsRows.query(connection, sql, *ids.toTypedArray())
}
