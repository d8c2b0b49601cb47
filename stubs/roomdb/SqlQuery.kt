// Stands in for Room's pooled query under the shrunk name the WorkManager DAO code calls (roomdb.SqlQuery.Pool.acquire(argCount, sql)); hands on to androidx.room.RoomSQLiteQuery, which keeps the pool.
package roomdb

import androidx.room.RoomSQLiteQuery

object SqlQuery {
    object Pool {
        /** A pooled query for [sql] with room for [argumentCount] bound values; release() returns it. */
        fun acquire(argumentCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argumentCount)
    }
}
