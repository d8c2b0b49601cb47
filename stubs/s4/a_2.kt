// Stands in for the shrunk androidx.sqlite helper (s4.a_2.a = execSQL) that the app's migrations call.
package s4

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

object a_2 {
    @JvmStatic
    fun a(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)
}
