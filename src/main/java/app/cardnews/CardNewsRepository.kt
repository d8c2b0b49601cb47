/*
 * Keeps a paged list of card news in memory. loadCardNews fetches one page on the IO dispatcher,
 * writes each item to store, reads it back by id into cards, and then publishes a copy through
 * cardsLive. nextToken and hasMore carry the paging position between calls. A refresh resets both
 * and clears cards only after a page arrives with an ok code.
 */
package app.cardnews

import androidx.lifecycle.MutableLiveData
import app.repository.NewsRepository
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CardNewsRepository {
    val store by lazy { ProviderFactory(0).invoke() as NewsRepository }
    val cards = ArrayList<News>()
    /**
     * Empty before the first page and after a refresh, and sent as the token only on non-refresh
     * loads.
     */
    var nextToken = ""
    var hasMore = true

    /** The cards after each load, and whether a load is running (the card pages' controls follow both). */
    val cardsLive = MutableLiveData<List<News>>()
    val loadingLive = MutableLiveData<Boolean>()

    /**
     * Returns true only when the fetched page held at least one item, and false when the call was
     * skipped, failed or came back empty.
     */
    suspend fun loadCardNews(refresh: Boolean): Boolean {
        var hasNext = false
        // A refresh always fetches even after the last page; the old cards stay until it succeeds.
        if (!hasMore && !refresh) {
            return hasNext
        }
        loadingLive.postValue(true)
        withContext(Dispatchers.IO) {
            val pageResult = NewsApiHolder.collectAll {
                fetchKoreaCardNews(
                    hashMapOf(
                        "refresh_mode" to (if (refresh) 0 else 1),
                        "token" to (if (refresh) "" else nextToken)
                    )
                )
            }
            // A missing response or data leaves the cards and token untouched, but the lines after
            // the block still post the cards and clear loading.
            val payload = pageResult.response?.data ?: return@withContext
            if ((pageResult.response as BaseResponse<PageResponse<News>>?)?.isCodeOk() != true) {
                return@withContext
            }
            if (refresh) {
                nextToken = ""
                cards.clear()
            }
            // For example, a page with hasNext true and token "t2" makes the next non-refresh call
            // send "t2", while hasNext false stops further non-refresh calls.
            if (payload.hasNext()) {
                hasMore = true
                nextToken = payload.token
            } else {
                hasMore = false
            }
            val incoming = payload.list ?: emptyList()
            incoming.forEach { news ->
                store.insertNews(news)
                // The card added is the copy read back from store, so an item whose lookup returns
                // null is stored but not shown.
                store.getNewsById(news.newsId)?.let { cards.add(it) }
            }
            hasNext = incoming.isNotEmpty()
        }
        // Posts a copy, so later changes to cards do not reach what observers already hold.
        cardsLive.postValue(ArrayList(cards))
        loadingLive.postValue(false)
        return hasNext
    }
}
