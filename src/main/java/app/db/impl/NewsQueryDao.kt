/*
 * Room DAO contract for reading and deleting news rows by news id, res id, view type or media id.
 * Every lookup returns a list, which is empty when nothing matches.
 */
package app.db.impl

import androidx.room.Dao
import androidx.room.Query
import com.telrenia.android.localnews.model.News

@Dao
interface NewsQueryDao {
    @Query("SELECT * FROM news WHERE news_id = :id")
    suspend fun findByNewsId(id: Int): List<News>

    @Query("SELECT * FROM news WHERE res_id = :id")
    suspend fun findByResId(id: Int): List<News>

    @Query("SELECT * FROM news WHERE type = :viewType")
    suspend fun findByType(viewType: Int): List<News>

    @Query("SELECT * FROM news WHERE media_id = :id")
    suspend fun findByMediaId(id: Int): List<News>

    @Query("DELETE FROM news WHERE media_id = :id")
    suspend fun deleteByMediaId(id: Int)

    /**
     * Room expands the list into one placeholder per id, and an empty list deletes nothing.
     */
    @Query("DELETE FROM news WHERE news_id in (:ids)")
    suspend fun deleteByIds(ids: List<Long>)
}
