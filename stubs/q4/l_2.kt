// Stands in for the shrunk Room statement helper (q4.l_2.d = getColumnIndexOrThrow) that the app's DAO code calls.
package q4

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement

object l_2 {
    @JvmStatic
    fun d(statement: SQLiteStatement, name: String): Int = getColumnIndexOrThrow(statement, name)
}
