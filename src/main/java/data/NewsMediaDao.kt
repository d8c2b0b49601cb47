package data

import androidx.room.RoomDatabase

/** A DAO of NewsDb; nothing in the app's build calls a query of it yet. */
interface NewsMediaDao

/** Implementation of NewsMediaDao. */
class NewsMediaDao_Impl(private val __db: RoomDatabase) : NewsMediaDao
