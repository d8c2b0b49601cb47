package app.db.impl

import com.telrenia.android.localnews.model.LocalPush

/** The local_push table: pushes the app schedules itself. */
interface LocalPushDao {
    suspend fun insert(item: LocalPush)

    suspend fun deleteByNewsId(newsId: Long)
}
