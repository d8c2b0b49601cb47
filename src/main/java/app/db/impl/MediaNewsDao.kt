package app.db.impl

import com.telrenia.android.localnews.model.MediaNewsV2

/** The media_news_v2 table: which news belongs to which media. */
interface MediaNewsDao {
    suspend fun replaceRange(startId: Int, endId: Int)

    suspend fun insertAll(list: ArrayList<MediaNewsV2>)

    suspend fun queryRange(mediaId: Int, id: Int): MutableList<MediaNewsV2>
}
