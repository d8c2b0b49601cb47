/*
 * Room DAO contract for post_feed: a bulk insert that replaces clashing rows, a read of all rows,
 * and two deletes that both empty the table.
 */
package app.db.impl

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.telrenia.android.localnews.model.PostFeed

@Dao
interface PostFeedDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(posters: ArrayList<PostFeed>)

    @Query("SELECT * FROM post_feed")
    suspend fun findAll(): List<PostFeed>

    @Query("DELETE FROM post_feed")
    suspend fun deleteAll()

    @Query("DELETE FROM post_feed")
    suspend fun clearAll()

}
