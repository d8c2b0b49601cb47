// Stands in for the shrunk androidx.sqlite connection type (s4.b_2) that the app's DAO code names: it wraps a real SQLiteConnection.
package s4

import androidx.sqlite.SQLiteConnection

/** A SQLite connection under its shrunk name; [s0] and [prepare] hand back [d_2] statements. */
class b_2(@JvmField val connection: SQLiteConnection) : SQLiteConnection by connection {
    override fun prepare(sql: String): d_2 = d_2(connection.prepare(sql))

    fun s0(sql: String): d_2 = prepare(sql)
}
