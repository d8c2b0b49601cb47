/*
 * Routes clicks from several screens by `kind`, casting `target` to that kind's screen class.
 * Kinds 0 and 1 load cached images for News items into ShapeableImageViews. Kind 2 opens a
 * top-news detail, and kind 3 puts a trending keyword into search. Any other kind opens earthquake
 * details. Kind 2 and the default first drop fast repeated clicks through ViewUtils.isFastClick.
 */
package app.home.action

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import com.telrenia.android.localnews.network.rsp.EarthquakeDetail
import com.telrenia.android.localnews.ui.home.jp.EarthquakeFragment
import com.telrenia.android.localnews.ui.home.jp.EarthquakeInfoActivity
import com.telrenia.android.localnews.ui.home.local.NorLocalFragment
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import app.ui.base.ClickEvent
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.newsdetail.NewsNavigator
import `is`.i_2
import kotlinx.coroutines.isActive
import `is`.z0_2
import app.callback.ClickCallback

/**
 * Click callback that switches on kind; a is the clicked view and c the event for every kind.
 */
class SwitchedViewAction(
    val target: Any?,
    val kind: Int,
) : ClickCallback<View, Any?, ClickEvent, Unit> {
    override fun invoke(a: View, b: Any?, c: ClickEvent) {
        val view = a
        val clickEvent = c
        when (kind) {
            0 -> {
                // Loads nothing unless the event, item type and view type all match.
                if (clickEvent == ClickEvent.LOAD_CACHE_IMAGE && b is News && view is ShapeableImageView) {
                    ViewUtils.loadCacheImage(view, (target as NorLocalFragment).lifecycleScope, b)
                }
            }
            1 -> {
                if (clickEvent == ClickEvent.LOAD_CACHE_IMAGE && b is News && view is ShapeableImageView) {
                    val fragment = target as BaseNewsContentFragment<*>
                    val currentNews = fragment.news
                    // A News item whose id matches the news the fragment is showing takes the
                    // guarded path: it loads only while the scope is active, and any throwable is
                    // swallowed.
                    if (currentNews != null && b.newsId == currentNews.newsId) {
                        val imageView: ImageView = view
                        val scope = fragment.lifecycleScope
                        if (imageView != null) {
                            try {
                                // Loads the image of the news currently shown, only while the scope is active.
                                if (scope.isActive) {
                                    ViewUtils.loadCacheImage(imageView, scope, b)
                                }
                            } catch (e: Throwable) {
                            }
                        }
                    } else {
                        // Any other News item loads with no active-scope check and no catch.
                        ViewUtils.loadCacheImage(view, fragment.lifecycleScope, b)
                    }
                }
            }
            2 -> {
                // A click that ViewUtils reports as too fast is dropped before any event is
                // checked.
                if (!ViewUtils.isFastClick()) {
                    when (clickEvent) {
                        ClickEvent.CLICK_NEW -> {
                            Analytics.logEvent("TopNews_Click", "From", "TopList")
                            if (b is News) {
                                // Reports the click to the recommend module before opening the
                                // detail screen from HotNewsActivity; a non-News item gets only
                                // the analytics event.
                                RecommendModuleActionEvent.onEvent("TopNewsList", "top", "click", b)
                                NewsNavigator.openNewsDetail((target as HotNewsActivity), b)
                            }
                        }
                        else -> {}
                    }
                }
            }
            3 -> {
                val item = b
                // Only DailyTrendingNewsInfo items act. The keyword reaches search only when the
                // fragment's activity is a SearchActivity, so a null activity fails the check and
                // nothing happens.
                if (item is DailyTrendingNewsInfo) {
                    Analytics.logEvent("Search_HotKeyWords_Click")
                    (target as TopNewsFragment).activity.let {
                        if (it is SearchActivity) {
                            it.setSearchText(item.keywords, true)
                        }
                    }
                }
            }
            else -> if (!ViewUtils.isFastClick()) {
                when (clickEvent) {
                    // b must be an EarthquakeDetail for earthquake clicks, or the cast throws.
                    ClickEvent.CLICK_EARTHQUAKE_INFO -> (b as EarthquakeDetail).let {
                        // requireActivity throws if the fragment is detached when the click
                        // arrives.
                        EarthquakeInfoActivity.start(
                            (target as EarthquakeFragment).requireActivity(),
                            it.id,
                        )
                    }
                    else -> {}
                }
            }
        }
        // Unit is returned for every kind, including clicks that were ignored.
        return Unit
    }
}
