package com.telrenia.android.localnews.ui.home.video

import androidx.lifecycle.lifecycleScope
import app.dimen.ViewUtils
import app.res2.StringRes
import app.ui.holder.ActionLambda
import app.user.NewsApiHolder
import app.video.PlayerType
import app.video.VideoItem
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

/**
 * The bottom bar's video tab: the short-video feed in the full-screen pager, page after page of
 * the server's feed (/api/video/short/feedList).
 */
class HomeVideoFragment : BaseVideoFragment() {

    /** The mark of the last page loaded; "" until the feed was first loaded (the server's refresh_mode 0). */
    var lastLoadMark = ""

    override fun isArgsEmpty(): Boolean = false

    override fun loadLocalVideo() {}

    override fun requestRemoteVideo() {
        if (!isLoadMore) token = ""
        val request = ActionLambda(1, token, this)
        lifecycleScope.launch {
            NewsApiHolder.fetchWithRetry(
                NewsApiHolder.fetchAsFlow { request(it) as Flow<BaseResponse<PageResponse<News>>> },
                onError = {
                    isLoadMore = false
                    binding?.refreshLayout?.isRefreshing = false
                    ViewUtils.showToast(StringRes.App_No_NetWork)
                },
            ) { page ->
                token = page.token
                lastLoadMark = page.token
                showVideos(page.list.orEmpty().map {
                    VideoItem(it, if (it.videoId.contains("www.youtube")) PlayerType.WEBVIEW else PlayerType.EXOPLAYER)
                })
            }
        }
    }

    /** The retry of a failed load: the feed from its first page. */
    fun retryLoad() = refresh()
}
