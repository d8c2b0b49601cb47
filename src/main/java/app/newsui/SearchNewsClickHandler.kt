/*
 * Opens the detail page for a tapped search result, unless isFastClick filters the click or the
 * event is not an item click. Navigation happens only while the fragment sits in SearchActivity
 * and the view model holds a non-empty keyword. That keyword, type 5 and the origin given to the
 * constructor are passed to the navigator.
 */
package app.newsui

import android.view.View
import app.dimen.ViewUtils
import app.newsdetail.NewsNavigator
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.news.search.SearchNewsFragment

class SearchNewsClickHandler(
    private val target: SearchNewsFragment,
    private val upEventFrom: String,
) : (View, Any, ClickEvent) -> Unit {
    override fun invoke(view: View, data: Any, eventType: ClickEvent) {
        if (!ViewUtils.isFastClick()) {
            when (eventType) {
                ClickEvent.ITEM_CLICK -> {
                    val news = data as News
                    // The item is marked read before the checks below, so it stays marked even
                    // when no page opens.
                    news.isRead = 1
                    val frag = target
                    if (frag.activity is SearchActivity) {
                        val keyword = frag.viewModel.keyword.value
                        if (keyword != null && keyword.isNotEmpty()) {
                            NewsNavigator.start(frag.requireActivity(), NewsNavigator.Builder().apply {
                                id = news.id
                                newsId = news.newsId
                                type = 5
                                this.keyword = keyword
                                from = upEventFrom
                                tag = "foryou"
                            })
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
