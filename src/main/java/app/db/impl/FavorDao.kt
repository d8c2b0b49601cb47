/*
 * Declares the suspend operations for listing, finding and deleting FavorNews entries, by type or
 * as a batch.
 */
package app.db.impl

import com.telrenia.android.localnews.model.FavorNews

interface FavorDao {
    suspend fun getAllFavors(): List<FavorNews>

    suspend fun deleteFavor(type: Int)

    suspend fun findFavorByType(type: Int): FavorNews?

    suspend fun deleteAllFavors(favors: ArrayList<FavorNews>)
}
