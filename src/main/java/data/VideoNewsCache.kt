package data

import androidx.room.RoomDatabase

/** A DAO of NewsDb; nothing in the app's build calls a query of it yet. */
interface VideoNewsCache

/** Implementation of VideoNewsCache. */
class VideoNewsCache_Impl(private val __db: RoomDatabase) : VideoNewsCache
