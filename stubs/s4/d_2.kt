// Stands in for the shrunk androidx.sqlite statement type (s4.d_2) that the app's DAO code names: it wraps a real SQLiteStatement.
package s4

import androidx.sqlite.SQLiteStatement

/** A prepared statement under its shrunk name, with the shrunk names of bind, step and read. */
class d_2(@JvmField val statement: SQLiteStatement) : SQLiteStatement by statement {
    fun b(index: Int, value: Long) = statement.bindLong(index, value)

    fun l(index: Int, value: String) = statement.bindText(index, value)

    fun e(index: Int) = statement.bindNull(index)

    fun q0(): Boolean = statement.step()

    fun c0(index: Int): String = statement.getText(index)
}
