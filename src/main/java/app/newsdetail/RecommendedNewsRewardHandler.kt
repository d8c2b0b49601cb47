package app.newsdetail

import ads.AdCallback
import app.ui.base.ClickEvent
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import kotlin.jvm.internal.Ref

/**
 * The interstitial shown before a recommended news of the detail list opens. When the ad shows,
 * the opening is deferred to the fragment's next resume (pendingAction 3 for a short video, 1 for a
 * feed row — keeping the page's feed type, category and keyword — and 4 for the other rows); when
 * no ad shows, the news opens at once. [handled] makes the completion one-shot.
 */
class RecommendedNewsRewardHandler(
    private val handled: Ref.BooleanRef,
    private val clickOrdinal: Int,
    private val fragment: BaseNewsContentFragment<*>,
    private val news: News,
) : AdCallback {

    override fun onAdComplete(shown: Boolean) {
        if (handled.element) return
        handled.element = true
        if (shown) return
        val activity = fragment.activity ?: return
        when (pendingActionFor()) {
            3 -> VideoDetailActivity.start(activity, "NewsDetail", news.newsId)
            1 -> NewsNavigator.openNewsDetail(
                activity,
                news,
                "NewsDetail",
                type = fragment.newsFromType,
                categoryId = fragment.categoryId,
                keyword = fragment.searchKey
            )
            else -> NewsNavigator.openNewsDetail(activity, news, "NewsDetail")
        }
        fragment.pendingNews = null
    }

    override fun onAdShow(info: OptAdInfo?) {
        fragment.pendingAction = pendingActionFor()
    }

    private fun pendingActionFor(): Int = when {
        news.isShortVideo -> 3
        clickOrdinal == ClickEvent.CLICK_ITEM.ordinal || clickOrdinal == ClickEvent.CLICK_NEW.ordinal -> 1
        else -> 4
    }

    override fun onAdReward(info: OptAdInfo?, amount: Int) {
    }

    override fun onAdLoaded() {
    }

    override fun onAdClick(ecpm: Double, platformId: Int) {
    }
}
