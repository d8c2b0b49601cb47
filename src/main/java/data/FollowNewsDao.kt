// Temporary stand-in for the first-commit app/db/impl/FollowNewsDao (the same job), to be replaced and deleted once app.notice.CommentNoticeClickHandler compiles.
package data

import androidx.room.RoomDatabase

/** The follow_news DAO of NewsDb (no getter returns it). */
interface FollowNewsDao

class FollowNewsDao_Impl(private val __db: RoomDatabase) : FollowNewsDao
