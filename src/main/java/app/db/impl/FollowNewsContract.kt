package app.db.impl

import com.telrenia.android.localnews.model.FollowNews

/** The follow_news table: which news the user's followed media and topics brought in. */
interface FollowNewsContract {
    suspend fun insertFollowNews(users: ArrayList<FollowNews>)

    suspend fun deleteFollowNews(newsId: Int)

    suspend fun clearFollowNews()

    suspend fun resetSequence()
}
