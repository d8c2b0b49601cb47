/*
 * Marks a news item as not interesting. Unless its type is "historyToday", it first flags the
 * item, saves it through NewsRepository and posts a NoInterestedEvent carrying the news id. Then,
 * for every item, it sends obj_type and news_id to the server. The class is itself a suspend
 * function of a CoroutineScope, so it can be handed to a launcher, but invoke ignores that scope
 * and just calls run. run returns as soon as the request coroutine is launched, not when the
 * request ends.
 */
package com.telrenia.android.localnews.widget

import app.dimen.CoroutineErrorHandler
import app.user.NewsApiHolder
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.repository.NewsRepository
import kotlin.coroutines.Continuation

class NewsNoInterestedJob(
    private val news: News,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        if (news.type != "historyToday") {
            news.isInterest = 1
            NewsRepository.markNotInterested(news)
            val event = NoInterestedEvent(news.newsId)
            ViewModelStoreHolder.eventViewModel?.postEvent(
                false,
                NoInterestedEvent::class.java.name,
                event
            )
        }
        // The request runs in a new IO scope rather than the caller's, so cancelling the caller
        // does not cancel it, and errors go to CoroutineErrorHandler.
        CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
            NewsApiHolder.collectAll {
                val map = HashMap<String, String>()
                // Maps the type to a code. A Post gives "1", a Discuss gives "2", and every other
                // type gives "0".
                map["obj_type"] = when (news.objType) {
                    ObjTypeEnum.Post.type -> "1"
                    ObjTypeEnum.Discuss.type -> "2"
                    else -> "0"
                }
                map["news_id"] = news.newsId.toString()
                markNewsUninterested(map)
            }
        }
    }
}
