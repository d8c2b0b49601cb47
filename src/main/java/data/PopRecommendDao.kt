package data

import androidx.room.RoomDatabase

/** A DAO of NewsDb; nothing in the app's build calls a query of it yet. */
interface PopRecommendDao

/** Implementation of PopRecommendDao. */
class PopRecommendDao_Impl(private val __db: RoomDatabase) : PopRecommendDao
