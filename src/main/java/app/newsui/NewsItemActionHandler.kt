/*
 * Dispatches list item callbacks for three screens, chosen by kind. Kind 0 loads a cached image
 * into a search result's news row. Kind 1 forwards every event to the candidate controller's
 * callback as a permission-view click. Any other kind opens a tapped top news item in the detail
 * page. In that case it maps the fragment's tab to an analytics label and to the origin handed to
 * the navigator. It then reports the click to the recommendation event before navigating.
 */
package app.newsui

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.feed.NoticeListAdapterState as CandidateController
import app.newsdetail.NewsNavigator
import app.ui.base.ClickEvent
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.ui.news.search.SearchContentFragment
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment

class NewsItemActionHandler(
    private val target: Any,
    private val kind: Int,
) : (View, Any, ClickEvent) -> Unit {
    override fun invoke(view: View, data: Any, eventType: ClickEvent) {
        when (kind) {
            0 -> {
                if (eventType == ClickEvent.LOAD_CACHE_IMAGE && data is News && view is ShapeableImageView) {
                    ViewUtils.loadCacheImage(view, (target as SearchContentFragment).lifecycleScope, data)
                }
            }
            // Neither data nor event is inspected; the callback receives the view, null and
            // PermissionView.
            1 -> {
                (target as CandidateController).callback.invoke(view, null, CandidateController.ClickType.PermissionView)
            }
            else -> {
                // Clicks that isFastClick flags are dropped before any logging or navigation.
                if (!ViewUtils.isFastClick()) {
                    when (eventType) {
                        ClickEvent.CLICK_NEW -> {
                            if (data is News) {
                                val frag = target as TopNewsFragment
                                // Example: tab "Search" logs "Search" and becomes origin
                                // "SearchTop"; "home_follow_empty" keeps its tag as origin; an
                                // unknown tab logs nothing and also becomes "SearchTop".
                                var eventFrom = frag.tab
                                // Only the home sources keep their tag as the detail page's origin
                                when (eventFrom) {
                                    "home_top_news" -> Analytics.logEvent("TopNews_Click", "From", "Topnews_Module")
                                    "Search" -> {
                                        eventFrom = "SearchTop"
                                        Analytics.logEvent("TopNews_Click", "From", "Search")
                                    }
                                    "Me" -> {
                                        eventFrom = "Me_Topnews"
                                        Analytics.logEvent("TopNews_Click", "From", "Me_Topnews")
                                    }
                                    "home_follow_empty" -> Analytics.logEvent("TopNews_Click", "From", "Following_Topnews")
                                    else -> eventFrom = "SearchTop"
                                }
                                RecommendModuleActionEvent.onEvent(frag.getPageSource(), "top", "click", data)
                                NewsNavigator.start(frag.requireActivity(), NewsNavigator.Builder().apply {
                                    id = data.id
                                    newsId = data.newsId
                                    this.from = eventFrom
                                    // Items marked as history news are tagged historyToday, all
                                    // others foryou, and this screen always opens the detail with
                                    // type 3.
                                    tag = if (data.isHistoryNews) "historyToday" else "foryou"
                                    type = 3
                                })
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
