/*
 * Asks the news API for a short share link for one news item and returns it, or an empty string
 * when the call yields no data or no link; being suspend, it must be called from a coroutine.
 */
package share.image

import com.telrenia.android.localnews.network.req.GetShareUrlReq
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.GetShareUrlResp
import app.user.NewsApiHolder

class ShareUrlFetcher (private val shareItem:NewsShareItem, private val source:String?) {
    suspend fun realGetShareUrl(): String {
        val newsId = shareItem.news.newsId
        val objType = shareItem.news.objType
        val result = NewsApiHolder.collectAll {
            // The request carries objType, newsId and the optional source given to the
            // constructor.
            val req = GetShareUrlReq(objType, newsId, source)
            fetchNewsShortShareUrl(req)
        }
        // A null response or null data yields the empty string below.
        val data = (result.response as BaseResponse<*>?)?.data as GetShareUrlResp?
        result.error?.toString()
        data?.shareUrl
        return data?.shareUrl ?: ""
    }
}
