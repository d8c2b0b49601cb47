package app.db.impl

import com.telrenia.android.localnews.model.PopRecommendShowNews

/** The pop_recommend_news table: recommended news already shown in a popup. */
interface NewsSource {
    suspend fun clearAll()

    suspend fun deleteAll()

    fun reset()

    fun getCount(): Int

    suspend fun insert(showNewsEntity: PopRecommendShowNews)

    suspend fun findLimit(limit: Int): List<PopRecommendShowNews>

    suspend fun findByNewsId(newsId: Long): Long?

    suspend fun deleteById(id: Long)
}
