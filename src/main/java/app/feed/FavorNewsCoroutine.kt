/*
 * Favorites or unfavorites a news item through the news API with retry. Each branch builds a
 * different request from the news. On success, both branches update the user's favorite count from
 * the response and post the same FavorNewsEvent through the shared event view model, if one
 * exists.
 */
package app.feed

import app.event.ViewModelStoreHolder
import app.newsdetail.NewsIdRequestAction
import app.notice.EventDispatcher
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.core.eventbus.FavorNewsEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.FavorNewsResp
import java.util.Objects
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

/**
 * 收藏或取消收藏
 */
suspend fun favorNews(favor: Boolean, news: News) {
    // When favor is false, the request comes from NewsIdRequestAction; when it is true, it comes
    // from EventDispatcher.
    if (!favor) {
        // The request action's result is cast to the expected response flow so that fetchAsFlow
        // can wrap it.
        NewsApiHolder.fetchWithRetry<FavorNewsResp>(NewsApiHolder.fetchAsFlow { NewsIdRequestAction(news, 1)(it) as Flow<BaseResponse<FavorNewsResp>>? }) {
            UserCenter.updateFavorCount(it.favorCount)
            Objects.toString(news)
            val event = FavorNewsEvent(2)
            ViewModelStoreHolder.eventViewModel?.postEvent(
                false,
                FavorNewsEvent::class.java.name,
                event
            )
        }
    } else {
        NewsApiHolder.fetchWithRetry<FavorNewsResp>(NewsApiHolder.fetchAsFlow { EventDispatcher(news, 18)(it) as Flow<BaseResponse<FavorNewsResp>>? }) {
            UserCenter.updateFavorCount(it.favorCount)
            Objects.toString(news)
            val event = FavorNewsEvent(2)
            ViewModelStoreHolder.eventViewModel?.postEvent(
                false,
                FavorNewsEvent::class.java.name,
                event
            )
        }
    }
}
