// Stands in for Room's shrunk query helper (dbutil.CursorQueries.query(db, query)) that the WorkManager DAO code calls; hands on to Room's DBUtil query.
package dbutil

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.util.query as roomQuery
import androidx.sqlite.db.SupportSQLiteQuery

object CursorQueries {
    /** Runs [query] on [db] and returns its cursor, not copied into memory. */
    fun query(db: RoomDatabase, query: SupportSQLiteQuery): Cursor = roomQuery(db, query, false, null)
}
