package app.newsdetail

import app.user.NewsApiService
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import kotlinx.coroutines.flow.Flow

/**
 * The request for a news' full article (the news info of [newsId]) on the app's API service; the
 * notices' news opener runs it (kind 5 is the only kind its callers use).
 */
class NewsInfoFetchAction(
    private val newsId: Long,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (NewsApiService?) -> Flow<BaseResponse<NewsInfoRsp>>? {
    override fun invoke(api: NewsApiService?): Flow<BaseResponse<NewsInfoRsp>>? = api?.fetchNewsInfoV3(FullNewsReq(newsId))
}
