package data

import androidx.room.RoomDatabase

/** A DAO of NewsDb; nothing in the app's build calls a query of it yet. */
interface PushRecordDao

/** Implementation of PushRecordDao. */
class PushRecordDao_Impl(private val __db: RoomDatabase) : PushRecordDao
