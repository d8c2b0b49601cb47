/*
 * Refreshes the activity's two lists of category ids whose push notifications are turned off. Both
 * lists are emptied, then all pages are collected from the API, and the returned ids are copied
 * into each list.
 */
package app.settings

import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.GetPushByCategoryResp
import com.telrenia.android.localnews.ui.settings.NewsNotificationCategorySettingsActivity
import app.user.NewsApiHolder
import request.PagingParams

class PushCategoryCloseSync(private val activity: NewsNotificationCategorySettingsActivity) {

    /**
     * Returns true only when the response carries a non-null pushCategoryClose. Because both lists
     * are cleared first, any other outcome leaves them empty.
     */
    suspend fun getPushByCategory(): Boolean {
        activity.let {
            it.pushCloseIds.clear()
            it.pushCloseIdsSnapshot.clear()
        }
        NewsApiHolder.collectAll(PagingParams(3, 14)) {
            fetchPushByCategory()
        }.apply {
            (this.response as BaseResponse<GetPushByCategoryResp>?)?.let { response ->
                response.data?.pushCategoryClose?.let {
                    activity.pushCloseIdsSnapshot.addAll(it)
                    activity.pushCloseIds.addAll(it)
                    return true
                }
            }
        }
        return false
    }
}
