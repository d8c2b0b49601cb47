/*
 * Runs on an open SQLite connection and returns the detail-request rows stored for one news id as
 * a list.
 */
package com.telrenia.android.localnews.network.req

import androidx.sqlite.SQLiteConnection
import com.telrenia.android.localnews.model.DetailNewsReqRecord

/** The detail-request records of one news item. */
class NewsRecordQuery(private val newsId: Long, kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? =
        connection.prepare("SELECT * FROM detail_news_req_record WHERE news_id = ?").use { statement ->
            statement.bindLong(1, newsId)
            val result = ArrayList<DetailNewsReqRecord>()
            while (statement.step()) {
                // SELECT * yields columns in table order; the first four go to the constructor,
                // the fifth to id.
                val record = DetailNewsReqRecord(statement.getLong(0), statement.getLong(1), statement.getText(2), statement.getLong(3).toInt())
                record.id = statement.getLong(4)
                result.add(record)
            }
            // Empty when no row matches.
            result
        }
}
