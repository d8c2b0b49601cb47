// Stands in for the shrunk name (t4.b_2) of androidx.sqlite's SupportSQLiteDatabase that the app's migrations use: C runs SQL.
package t4

import androidx.sqlite.db.SupportSQLiteDatabase

class b_2(@JvmField val database: SupportSQLiteDatabase) {
    fun C(sql: String) = database.execSQL(sql)
}
