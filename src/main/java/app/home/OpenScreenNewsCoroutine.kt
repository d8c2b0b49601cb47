/*
 * Fetches the open-screen news page using the token saved from the previous fetch, then stores the
 * returned token and caches the display titles of the list. When no page comes back, it waits five
 * seconds and launches itself again in the view model's scope with isRetry set. Each outer call
 * therefore makes at most two requests.
 */
package app.home

import app.dimen.CoroutineErrorHandler
import androidx.lifecycle.viewModelScope
import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.dimen.CacheStore

public suspend fun NewsViewModel.openScreenNews(isRetry: Boolean) {
    val result = NewsApiHolder.collectAll {
        // A missing or unreadable saved token is sent as this initial value.
        var token = ""
        try {
            val savedToken = MMKV.defaultMMKV().decodeString("key_for_open_screen_token")
            if (savedToken != null) {
                token = savedToken
            }
        } catch (e: Exception) {
            e.toString()
        }
        val requestParam = hashMapOf<String, Any>("token" to token)
        fetchOpenScreenNews(requestParam)
    }
    val response = result.response as BaseResponse<*>?
    val pageResponse: PageResponse<*>?
    if (response != null) {
        pageResponse = response.data as PageResponse<*>?
    } else {
        pageResponse = null
    }
    if (pageResponse != null) {
        val newToken = pageResponse.token
        try {
            MMKV.defaultMMKV().encode("key_for_open_screen_token", newToken)
        } catch (e: Exception) {
            e.toString()
        }
        val infoList = pageResponse.list
        if (infoList != null) {
            val titles = infoList.map {
                (it as News).showTitle
            }
            CacheStore.put("key_for_open_screen_title_list", titles)
        }
        return
    }
    if (isRetry) {
        return
    }
    // Retry once after a short pause when the first request returned nothing
    delay(5000L)
    // The delay runs in the caller's coroutine before the new coroutine is launched on IO, so this
    // call returns only after the pause.
    viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
        openScreenNews(true)
    }
}
