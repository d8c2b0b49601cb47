/*
 * Room DAO contract for video_news: a bulk insert that replaces clashing rows, a count of rows
 * matching a news id passed as text, and two deletes that both empty the table.
 */
package app.db.impl

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrenia.android.localnews.model.VideoNews

@Dao
interface VideoNewsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(posters: ArrayList<VideoNews>)

    @Query("DELETE FROM video_news")
    suspend fun deleteAll()

    @Query("SELECT count(*) FROM video_news WHERE news_id=:id")
    suspend fun countById(id: String): Int

    @Query("DELETE FROM video_news")
    suspend fun clearAll()

}
