/*
 * Sets followed on every news row with the given media id, run on an open connection; when no row
 * matches, nothing changes.
 */
package app.db.impl

import androidx.sqlite.SQLiteConnection

internal class UpdateFollowedAction(
    private val followed: Int,
    private val mediaId: Int,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        connection.prepare("UPDATE news SET followed = ? WHERE media_id = ?").use { statement ->
            statement.bindLong(1, followed.toLong())
            statement.bindLong(2, mediaId.toLong())
            statement.step()
        }
    }
}
