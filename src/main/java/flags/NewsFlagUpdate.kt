/*
 * Sets click_report to 1 on the news row with this newsId; no matching row changes nothing.
 */
package flags

import androidx.sqlite.SQLiteConnection
import app.db.impl.NewsRows

/** Marks one item's click as reported. */
class NewsFlagUpdate(private val newsId: Long, kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) = NewsRows.exec(connection, "UPDATE news SET click_report = 1 WHERE news_id = ?", newsId)
}
