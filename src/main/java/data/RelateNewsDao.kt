package data

import androidx.room.RoomDatabase

/** A DAO of NewsDb; nothing in the app's build calls a query of it yet. */
interface RelateNewsDao

/** Implementation of RelateNewsDao. */
class RelateNewsDao_Impl(private val __db: RoomDatabase) : RelateNewsDao
