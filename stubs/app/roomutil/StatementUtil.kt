// Stand-in for Room's statement helpers (androidx.room.util's getColumnIndex) under the name a merged lambda's DAO case calls; hands on to Room.
package app.roomutil

import androidx.sqlite.SQLiteStatement

object StatementUtil {
    /** The index of column [name] in [stmt]'s result, -1 when the result has no such column. */
    @JvmStatic
    fun getColumnIndex(stmt: SQLiteStatement, name: String): Int = androidx.room.util.getColumnIndex(stmt, name)
}
