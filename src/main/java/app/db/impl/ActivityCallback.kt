/*
 * Deletes the follow_news rows of one news id on the connection it is given; any kind other than 1
 * does nothing.
 */
package app.db.impl

import androidx.sqlite.SQLiteConnection

/** FollowNewsDao's row delete (kind 1): removes the follow_news rows of [newsId]. */
internal class ActivityCallback(private val newsId: Int, private val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            // The Int id is bound as a long, step runs the delete once, and use closes the
            // statement.
            1 -> connection.prepare("DELETE FROM follow_news WHERE news_id = ?").use { statement ->
                statement.bindLong(1, newsId.toLong())
                statement.step()
            }
        }
    }
}
