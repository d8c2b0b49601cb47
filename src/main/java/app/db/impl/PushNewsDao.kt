package app.db.impl

import com.telrenia.android.localnews.model.PushNewsRecord

/** The push_news_record table: pushed news the app has shown. */
interface PushNewsDao {
    suspend fun insert(record: PushNewsRecord)

    suspend fun deleteExpired()

    suspend fun getByRequestId(requestId: String): PushNewsRecord?

    fun clearAll()

    fun clearHistory()
}
