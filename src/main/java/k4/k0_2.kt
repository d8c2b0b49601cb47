package k4

import androidx.sqlite.SQLiteConnection

/** FollowNewsDao's clear (kind 3), under the shrunk name its caller uses: deletes every follow_news row. */
class k0_2(private val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            3 -> connection.prepare("DELETE FROM follow_news").use { it.step() }
        }
    }
}
