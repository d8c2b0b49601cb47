package data

import androidx.room.RoomDatabase

/** A DAO of NewsDb; nothing in the app's build calls a query of it yet. */
interface TopNewsDao

/** Implementation of TopNewsDao. */
class TopNewsDao_Impl(private val __db: RoomDatabase) : TopNewsDao
