package data

import androidx.room.RoomDatabase

/** A DAO of NewsDb; nothing in the app's build calls a query of it yet. */
interface CityNewsDao

/** Implementation of CityNewsDao. */
class CityNewsDao_Impl(private val __db: RoomDatabase) : CityNewsDao
