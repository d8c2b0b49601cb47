package data

import androidx.room.RoomDatabase

/** A DAO of NewsDb; nothing in the app's build calls a query of it yet. */
interface ReadingReportDao

/** Implementation of ReadingReportDao. */
class ReadingReportDao_Impl(private val __db: RoomDatabase) : ReadingReportDao
