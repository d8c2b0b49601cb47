package data

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import app.db.impl.NewsRows

/**
 * The push_news_record rows behind the notices tab (NewsDb names it under getRelateNewsDao): the
 * unread badge of pushed items and the clean-up of the pushed-news and pushed-video lists. A row
 * counts as unread until the badge has been cleared once (badge_shown 0); obj_type 3 marks a
 * pushed video, as the pushed-news list query leaves those out.
 */
interface RelateNewsDao {
    /** The unread news the pushed-news list shows (its rows: type not [type], no video, with title and content; one per news). */
    suspend fun getUnreadCount(type: String): Int?

    suspend fun clearUnreadNotices()

    /** Deletes the pushed news (every row but the videos). */
    fun clearAll()

    /** Deletes the pushed videos. */
    fun deleteAll()
}

/** Implementation of RelateNewsDao. */
class RelateNewsDao_Impl(private val __db: RoomDatabase) : RelateNewsDao {
    override suspend fun getUnreadCount(type: String): Int? = performSuspending(__db, true, false) {
        NewsRows.count(it, "SELECT count(DISTINCT news_id) FROM push_news_record WHERE type != ? AND obj_type != ? AND badge_shown = 0 AND title != ? AND content != ?", type, 3, "", "")
    }

    override suspend fun clearUnreadNotices() = performSuspending(__db, false, true) {
        NewsRows.exec(it, "UPDATE push_news_record SET badge_shown = badge_shown + 1")
    }

    override fun clearAll() = performBlocking(__db, false, true) {
        NewsRows.exec(it, "DELETE FROM push_news_record WHERE obj_type != ?", 3)
    }

    override fun deleteAll() = performBlocking(__db, false, true) {
        NewsRows.exec(it, "DELETE FROM push_news_record WHERE obj_type = ?", 3)
    }
}
