// Adapter for served-library members that app.dispatch4's merged lambdas call and that are private or protected in the libraries
// (Room's RoomDatabase.createOpenHelper and RoomSQLiteQuery.bindingTypes, kotlin-stdlib's TypeReference.asString): each hands on to
// the real member by reflection.
package app.dispatch4

import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteOpenHelper
import kotlin.jvm.internal.TypeReference

/** The database's open helper for the configuration. */
internal fun RoomDatabase.createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
    RoomDatabase::class.java.getDeclaredMethod("createOpenHelper", DatabaseConfiguration::class.java)
        .apply { isAccessible = true }.invoke(this, config) as SupportSQLiteOpenHelper

/** The type as written in source; primitives as their wrappers when asked. */
internal fun TypeReference.asString(convertPrimitiveToWrapper: Boolean): String =
    TypeReference::class.java.getDeclaredMethod("asString", Boolean::class.javaPrimitiveType)
        .apply { isAccessible = true }.invoke(this, convertPrimitiveToWrapper) as String

/** The type bound at each argument index (1 null, 2 long, 3 double, 4 string, 5 blob). */
internal val RoomSQLiteQuery.bindingTypes: IntArray
    get() = RoomSQLiteQuery::class.java.getDeclaredField("bindingTypes").apply { isAccessible = true }.get(this) as IntArray
