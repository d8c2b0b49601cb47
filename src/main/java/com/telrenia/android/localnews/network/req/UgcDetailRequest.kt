/*
 * Called with the API service, it asks for one user post by sending its newsId in a map under the
 * "news_id" key, and hands back the service's response flow unchanged.
 */
package com.telrenia.android.localnews.network.req

import app.user.NewsApiService
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.UgcDetailInfoRsp
import kotlinx.coroutines.flow.Flow

/** Asks for a user post (newsId) with its full content. */
class UgcDetailRequest(private val newsId: Long, kind: Int) : (NewsApiService) -> Flow<BaseResponse<UgcDetailInfoRsp>>? {
    override fun invoke(api: NewsApiService): Flow<BaseResponse<UgcDetailInfoRsp>>? =
        api.fetchUgcDetail(hashMapOf<String, Any>("news_id" to newsId))
}
