/*
 * Empties follow_news on the connection it is handed when kind is 3; any other kind does nothing.
 */
package app.db.impl

import androidx.sqlite.SQLiteConnection

/** FollowNewsDao's clear (kind 3): deletes every follow_news row. */
class ClearFollowNewsAction(private val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            // use closes the statement after its single step.
            3 -> connection.prepare("DELETE FROM follow_news").use { it.step() }
        }
    }
}
