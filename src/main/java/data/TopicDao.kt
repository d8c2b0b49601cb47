package data

import androidx.room.RoomDatabase

/** A DAO of NewsDb; nothing in the app's build calls a query of it yet. */
interface TopicDao

/** Implementation of TopicDao. */
class TopicDao_Impl(private val __db: RoomDatabase) : TopicDao
