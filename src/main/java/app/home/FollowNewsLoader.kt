/*
 * Loads one page of followed news. On page 1 it first builds a header item from the followed media
 * accounts. It then fetches the page through NewsApiHolder with retry and hands the result to
 * NewsResultCallback and FollowNewsPageLoader. Both get the same data object and followMedia
 * reference, so the header built here reaches them.
 */
package app.home

import app.dimen.Logger2
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.PageReq
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import request.RetryConfig

internal class FollowNewsLoader(
    private val loadKey: Int,
    private val viewModel: NewsViewModel
) {
    /**
     * Every throwable except cancellation is logged here and never reaches the caller.
     */
    suspend fun load() {
        try {
            val data = NewsLiveData(ArrayList(), loadKey)
            // This stays null when loadKey is not 1, so later pages get no header.
            var followMedia = Ref.ObjectRef<NewsModel.FollowMediaItem>()
            if (loadKey == 1) {
                System.currentTimeMillis()
                val followAccount = viewModel.repository.selectAllFollowAccounts()

                // Only the first four followed media are shown
                val topMedia = ArrayList<NewsMediaV2>()
                for ((index, account) in followAccount.withIndex()) {
                    if (index >= 4) {
                        break
                    }
                    topMedia.add(account)
                }
                // The header keeps at most four accounts but the full follow count; for example,
                // seven follows give four accounts and a count of 7.
                followMedia.element = NewsModel.FollowMediaItem(topMedia, followAccount.size)
            }

            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow {
                    it.fetchFollowedNews(PageReq(loadKey, 3))
                },
                RetryConfig(true, FollowNewsCancelFilter()),
                NewsResultCallback(loadKey, followMedia, data, viewModel),
                FollowNewsPageLoader(loadKey, viewModel, data, followMedia)::invoke
            )
        } catch (e: CancellationException) {
            // Rethrown rather than logged, so cancelling the coroutine still stops the caller.
            throw e
        } catch (e: Throwable) {
            Logger2.logError("followNews", e)
        }
    }
}
