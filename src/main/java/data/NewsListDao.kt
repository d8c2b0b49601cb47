package data

import androidx.room.RoomDatabase

/** A DAO of NewsDb; nothing in the app's build calls a query of it yet. */
interface NewsListDao

/** Implementation of NewsListDao. */
class NewsListDao_Impl(private val __db: RoomDatabase) : NewsListDao
