/*
 * Loads a news item's full content by id, first from a local repository and otherwise from one of
 * four remote detail endpoints chosen by object type, and reports the result through an optional
 * callback. Each remote loader fetches with retry, prepares the returned news, saves it to the
 * repository and reads it back by the requested id, so the caller gets the stored copy when one is
 * found and the fetched object otherwise. Every failure path hands the callback null: zero id,
 * unknown type, network error or a response without news. A separate entry point checks a news
 * item's favor status on the server and broadcasts it as an event through a shared event view
 * model.
 */
package com.telrenia.android.localnews.network.req

import app.user.NewsApiHolder
import com.telrenia.android.localnews.core.eventbus.BackgroundFavorEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import request.RetryConfig
import app.repository.NewsRepository
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import kotlinx.coroutines.launch
import app.dimen.AppDispatchers

object NewsLoadService {

    const val TAG = "NewsLoadService"

    val repository: NewsRepository = NewsRepository

    /**
     * Sends the id as a string under "news_id" in a plain map, unlike the video and news loaders,
     * which send a FullNewsReq.
     */
    private suspend fun loadElectionContent(newsId: Long, onNewsLoaded: ((News?) -> Any?)? = null) {
        NewsApiHolder.fetchWithRetry(
            source = NewsApiHolder.fetchAsFlow {
                it.fetchElectionDetail(hashMapOf<String, Any>("news_id" to newsId.toString()))
            },
            retryConfig = RetryConfig(shouldRetry = true),
            onError = { onNewsLoaded?.invoke(null) },
            onSuccess = { rsp ->
                val electionNews = rsp.news?.apply {
                    // Tags the result with the Discuss type, the same value that routes a request
                    // to this loader in getFullContentNews.
                    objType = ObjTypeEnum.Discuss.type
                }

                when {
                    electionNews == null -> {
                        onNewsLoaded?.invoke(null)
                    }

                    else -> {
                        // Saves first, then looks the item up by the requested newsId rather than
                        // by the fetched object's id; if that lookup finds nothing, the fetched
                        // object is passed on instead, so a response that contains news never
                        // yields null.
                        repository.saveNews(electionNews)
                        repository.getNewsById(newsId)?.let { news ->
                            onNewsLoaded?.invoke(news)
                        } ?: run {
                            onNewsLoaded?.invoke(electionNews)
                        }
                    }
                }
            }
        )
    }

    /**
     * Unlike the election and user loaders, this one leaves objType as the server returned it and
     * calls detailNewsSetContent on the result instead.
     */
    private suspend fun loadNewsContent(newsId: Long, onNewsLoaded: ((News?) -> Any?)? = null) {
        NewsApiHolder.fetchWithRetry(
            source = NewsApiHolder.fetchAsFlow { it.fetchNewsInfoV3(FullNewsReq(newsId)) },
            retryConfig = RetryConfig(shouldRetry = true),
            onError = { onNewsLoaded?.invoke(null) },
            onSuccess = { rsp ->
                val news = rsp.news
                    ?.apply { detailNewsSetContent() }

                when {
                    news == null -> {
                        onNewsLoaded?.invoke(null)
                    }

                    else -> {
                        repository.saveNews(news)
                        repository.getNewsById(newsId)?.let { cachedNews ->
                            onNewsLoaded?.invoke(cachedNews)
                        } ?: run {
                            onNewsLoaded?.invoke(news)
                        }
                    }
                }
            }
        )
    }

    /**
     * Same flow as the election loader, but hits the user-content detail endpoint and tags the
     * result with the Post type.
     */
    private suspend fun loadUserContent(newsId: Long, onNewsLoaded: ((News?) -> Any?)? = null) {
        NewsApiHolder.fetchWithRetry(
            source = NewsApiHolder.fetchAsFlow {
                it.fetchUgcDetail(hashMapOf<String, Any>("news_id" to newsId.toString()))
            },
            retryConfig = RetryConfig(shouldRetry = true),
            onError = { onNewsLoaded?.invoke(null) },
            onSuccess = { rsp ->
                val userNews = rsp.news?.apply {
                    objType = ObjTypeEnum.Post.type
                }

                when {
                    userNews == null -> {
                        onNewsLoaded?.invoke(null)
                    }

                    else -> {
                        repository.saveNews(userNews)
                        repository.getNewsById(newsId)?.let { news ->
                            onNewsLoaded?.invoke(news)
                        } ?: run {
                            onNewsLoaded?.invoke(userNews)
                        }
                    }
                }
            }
        )
    }

    /**
     * Like the news loader, calls detailNewsSetContent and does not set objType.
     */
    private suspend fun loadVideoContent(newsId: Long, onNewsLoaded: ((News?) -> Any?)? = null) {
        NewsApiHolder.fetchWithRetry(
            source = NewsApiHolder.fetchAsFlow { it.fetchShortVideoDetail(FullNewsReq(newsId)) },
            retryConfig = RetryConfig(shouldRetry = true),
            onError = { onNewsLoaded?.invoke(null) },
            onSuccess = { rsp ->
                val videoNews = rsp.news?.apply {
                    detailNewsSetContent()
                }

                when {
                    videoNews == null -> {
                        onNewsLoaded?.invoke(null)
                    }

                    else -> {
                        repository.saveNews(videoNews)
                        repository.getNewsById(newsId)?.let { news ->
                            onNewsLoaded?.invoke(news)
                        } ?: run {
                            onNewsLoaded?.invoke(videoNews)
                        }
                    }
                }
            }
        )
    }


    /**
     * Checks the favor status of [news] on the server and posts a [BackgroundFavorEvent]
     * carrying the result.
     */
    fun autoFavorActionThenCheckCollection(news: News) {
        // Runs in the app-wide scope, so the call returns at once; no onError is given, so a
        // failed check posts no event at all.
        AppDispatchers.appScope.launch {

            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow {
                    it.checkFavorStatus(
                        CommonNewsIdReq(
                            newsId = news.newsId,
                            objType = news.objType
                        )
                    )
                },
                onSuccess = { response ->
                    when {
                        // Only isFavor values 0 and 1 produce an event; any other value is
                        // ignored. Nothing is posted while ViewModelStoreHolder has no event view
                        // model.
                        response.isFavor == 0 -> {
                            val event = BackgroundFavorEvent(news.newsId, 0)
                            val eventViewModel: EventChannelViewModel? = ViewModelStoreHolder.eventViewModel
                            // The event is keyed by the BackgroundFavorEvent class name.
                            eventViewModel?.postEvent(false, BackgroundFavorEvent::class.java.name, event)
                        }
                    }
                    when {
                        response.isFavor == 1 -> {
                            val event = BackgroundFavorEvent(news.newsId, 1)
                            val eventViewModel: EventChannelViewModel? = ViewModelStoreHolder.eventViewModel
                            eventViewModel?.postEvent(false, BackgroundFavorEvent::class.java.name, event)
                        }
                    }

                }
            )

        }
    }

    fun getFullContentNews(
        newsId: Long,
        objType: Int,
        onNewsLoaded: ((News?) -> Any?)? = null
    ) {
        // An id of 0 counts as no news; the callback runs synchronously on the caller's thread,
        // before any coroutine is launched.
        if (newsId == 0L) {
            onNewsLoaded?.invoke(null)
            return
        }
        AppDispatchers.appScope.launch {
            // A cached item is returned as is, without a network call and whatever objType was
            // passed.
            when (val news = repository.getNewsById(newsId)) {
                null -> {
                    // Picks the endpoint by objType: for example, Video.type goes to
                    // loadVideoContent and New.type goes to loadNewsContent. Any other value
                    // yields null without a request.
                    when {
                        objType == ObjTypeEnum.Video.type -> {
                            loadVideoContent(newsId, onNewsLoaded)
                        }

                        objType == ObjTypeEnum.Discuss.type -> {
                            loadElectionContent(newsId, onNewsLoaded)
                        }

                        objType == ObjTypeEnum.Post.type -> {
                            loadUserContent(newsId, onNewsLoaded)
                        }

                        objType == ObjTypeEnum.New.type -> {
                            loadNewsContent(newsId, onNewsLoaded)
                        }

                        else -> onNewsLoaded?.invoke(null)
                    }
                }

                else -> {
                    onNewsLoaded?.invoke(news)
                }
            }
        }
    }

}
