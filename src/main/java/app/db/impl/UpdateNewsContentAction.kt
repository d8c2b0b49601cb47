/*
 * Writes full content and the media home URL, name and icon URL onto the news rows with one news
 * id. It runs against an open connection without its own transaction.
 */
package app.db.impl

import androidx.sqlite.SQLiteConnection

internal class UpdateNewsContentAction(
    private val fullContent: String,
    private val mediaHomeUrl: String,
    private val mediaName: String,
    private val mediaIconUrl: String,
    private val newsId: Long,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare(
            "UPDATE news SET full_content = ?, media_home_url =?, media_name =?, "
                + "media_icon_url=? WHERE news_id = ?",
        ).use { statement ->
            statement.bindText(1, fullContent)
            statement.bindText(2, mediaHomeUrl)
            statement.bindText(3, mediaName)
            statement.bindText(4, mediaIconUrl)
            statement.bindLong(5, newsId)
            statement.step()
        }
    }
}
