// Stands in for the shrunk Room helper (q4.b_2.d = DBUtil.performSuspending) that the app's DAO code calls; hands on to Room.
package q4

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending

object b_2 {
    /** Runs [block] on a connection of [db], wrapped as s4.b_2, as Room's performSuspending does. */
    @JvmStatic
    suspend fun <R> d(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (s4.b_2) -> R): R =
        performSuspending(db, isReadOnly, inTransaction) { block(s4.b_2(it)) }

    /** The same for a write whose result nobody reads. */
    @JvmStatic
    suspend fun d(db: RoomDatabase, block: (s4.b_2) -> Any?, isReadOnly: Boolean, inTransaction: Boolean) {
        performSuspending(db, isReadOnly, inTransaction) { block(s4.b_2(it)) }
    }

    /** The blocking form, as Room's performBlocking. */
    @JvmStatic
    fun <R> c(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (s4.b_2) -> R): R =
        performBlocking(db, isReadOnly, inTransaction) { block(s4.b_2(it)) }
}
