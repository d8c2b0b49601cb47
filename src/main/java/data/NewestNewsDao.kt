package data

import androidx.room.RoomDatabase

/** A DAO of NewsDb; nothing in the app's build calls a query of it yet. */
interface NewestNewsDao

/** Implementation of NewestNewsDao. */
class NewestNewsDao_Impl(private val __db: RoomDatabase) : NewestNewsDao
