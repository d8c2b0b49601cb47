// Temporary stand-in for the first-commit app/db/impl/SearchVideoNewsDao (the same job), to be replaced and deleted once app.notice.CommentNoticeClickHandler compiles.
package data

import androidx.room.RoomDatabase

/** The search DAO of NewsDb (no getter returns it). */
interface SearchNewsDao

class SearchNewsDao_Impl(private val __db: RoomDatabase) : SearchNewsDao
