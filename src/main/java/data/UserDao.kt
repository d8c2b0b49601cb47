package data

import androidx.room.RoomDatabase

/** A DAO of NewsDb; nothing in the app's build calls a query of it yet. */
interface UserDao

/** Implementation of UserDao. */
class UserDao_Impl(private val __db: RoomDatabase) : UserDao
