package share.image

import com.telrenia.android.localnews.network.req.GetShareUrlReq
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.GetShareUrlResp
import network.api.ApiServiceProvider
import network.call.ApiCalls

class ShareUrlFetcher (private val shareItem:NewsShareItem, private val source:String?) {
    /**
     * Returns "" when the call fails or the response carries no data or URL, so callers must treat
     * an empty string as having no link.
     */
    suspend fun realGetShareUrl(): String {
        val newsId = shareItem.news.newsId
        val objType = shareItem.news.objType
        val result = ApiCalls.safeApiCall(ApiServiceProvider) { service ->
            val req = GetShareUrlReq(objType, newsId, source)
            service.fetchNewsShortShareUrl(req)
        }
        val data = (result.response as BaseResponse<*>?)?.data as GetShareUrlResp?
        result.exception?.toString()
        data?.shareUrl
        return data?.shareUrl ?: ""
    }
}
