package request

import com.telrenia.android.localnews.network.rsp.BaseResponse

/** What a suspend request ended with: the server's [response], and the [error] if it failed; destructures in that order. */
data class RequestResult<T>(
    val response: BaseResponse<T>?,
    val error: Throwable?,
)
