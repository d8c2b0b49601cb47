package detail

import ads.AdManager
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.dispatch4.UiEventHandler
import app.newsdetail.CheckFavorCoroutine
import app.ui.base.DataResult
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.widget.LikeShareView
import app.dimen.CoroutineErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The detail screen's answer to a loaded news (stored, fetched, a post or a discussion): the page
 * takes the news, asks for its banner, fills its like and share bar and, the first time, opens the content fragment,
 * runs the push's action, records the read and asks whether the news is a favourite. A failed
 * load only hides the load bar.
 */
class NewsObserver(private val activity: NewsDetailActivity) : (DataResult<News?>?) -> Unit {

    override fun invoke(result: DataResult<News?>?) {
        val news = result?.data
        if (news == null) {
            activity.binding.loadBar.visibility = View.GONE
            return
        }
        activity.news = news
        // The banner is asked for once, when the news is in (onResume asks only if it came earlier).
        if (!AdManager.isAdFree() && !activity.adRequested && !news.isVideoNews && !news.linkUrlContainYoutube()) {
            activity.loadBannerAd(false)
            activity.adRequested = true
            activity.startAdCountDown(activity.currentHideDelay)
        }
        activity.newsId = news.newsId
        if (activity.newsAutoId == 0L) activity.newsAutoId = news.id
        LikeShareView.bindNews(activity.binding.likeShareView, news)
        if (activity.contentFragment != null) return
        activity.openContentFragment()
        activity.handlePushAction()
        activity.recordReadNews()
        val viewModel = activity.viewModel
        // A done save or unsave: the Me page redraws its counts, the page takes the state and says so.
        viewModel.favorCount.observe(activity, Observer(UiEventHandler<Int?>(activity, 12)))
        viewModel.commentTotal.observe(activity) { activity.isFavorite = it == 1 }
        activity.lifecycleScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            CheckFavorCoroutine(news.newsId, news.objType, viewModel).load()
        }
    }
}
