// Adapter for Room members that app.lambdas' merged lambda calls under their shrunk names and that are internal to the served library
// (InvalidationTracker's database, RoomDatabase's compatibility mode and open state): each hands on to the real member, by reflection
// where it is internal.
package app.lambdas

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase

/** The tracker's database. */
internal val InvalidationTracker.a: RoomDatabase
    get() = InvalidationTracker::class.java.getDeclaredMethod("getDatabase\$room_runtime_release").invoke(this) as RoomDatabase

/** Whether the database runs on a SupportSQLiteOpenHelper (compatibility mode). */
internal fun RoomDatabase.l(): Boolean =
    RoomDatabase::class.java.getDeclaredMethod("inCompatibilityMode\$room_runtime_release").invoke(this) as Boolean

/** Whether the database is open. */
internal fun RoomDatabase.p(): Boolean = isOpenInternal
