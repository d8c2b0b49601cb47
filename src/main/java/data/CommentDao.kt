package data

import androidx.room.RoomDatabase

/** A DAO of NewsDb; nothing in the app's build calls a query of it yet. */
interface CommentDao

/** Implementation of CommentDao. */
class CommentDao_Impl(private val __db: RoomDatabase) : CommentDao
