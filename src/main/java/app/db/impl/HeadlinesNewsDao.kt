/*
 * Room DAO contract for the headlines_news table: a bulk insert that replaces clashing rows, reads
 * of all rows or up to limit rows, and two deletes that both empty the table.
 */
package app.db.impl

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrenia.android.localnews.model.HeadlinesNews

@Dao
interface HeadlinesNewsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(posters: List<HeadlinesNews>)


    @Query("SELECT * FROM headlines_news LIMIT :limit")
    suspend fun findLimit(limit: Int): List<HeadlinesNews>

    @Query("SELECT * FROM headlines_news")
    suspend fun findAll(): List<HeadlinesNews>

    @Query("DELETE FROM headlines_news")
    suspend fun deleteAll()

    @Query("DELETE FROM headlines_news")
    suspend fun clearAll()

}
