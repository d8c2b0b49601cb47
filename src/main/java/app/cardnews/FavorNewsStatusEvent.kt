package app.cardnews

import app.user.NewsApiService
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.FavorNewsStatusResp
import kotlinx.coroutines.flow.Flow

/**
 * The request the short-video page sends to learn whether a news item is in the user's
 * favourites (kind 20, the only kind its caller makes; any other kind makes no request).
 */
class FavorNewsStatusEvent(val news: News, val kind: Int) :
    (NewsApiService) -> Flow<BaseResponse<FavorNewsStatusResp>>? {
    override fun invoke(service: NewsApiService): Flow<BaseResponse<FavorNewsStatusResp>>? =
        when (kind) {
            20 -> service.checkFavorStatus(CommonNewsIdReq(news.newsId, news.objType))
            else -> null
        }
}
