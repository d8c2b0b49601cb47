/*
 * Deletes the detail_news_req_record rows matching one detail news id and type, as a function
 * object run against an already open SQLite connection.
 */
package app.db.impl

import androidx.sqlite.SQLiteConnection

internal class DeleteDetailNewsReqAction(
    private val detailNewsId: Long,
    private val type: String,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare(
            "DELETE FROM detail_news_req_record WHERE detail_news_id = ? AND type = ?",
        ).use { statement ->
            statement.bindLong(1, detailNewsId)
            statement.bindText(2, type)
            statement.step()
        }
    }
}
