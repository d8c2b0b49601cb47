package app.newsdetail

import app.decoration.CityItemDecoration
import com.telrenia.android.localnews.ui.news.detail.NewsContentWebFragment

/**
 * Divider draw filter for web content RecyclerView.
 * Delegates to ParagraphModel.checkDrawDividerWeb() based on adapter position.
 */
class DividerDrawFilter(
    private val fragment: NewsContentWebFragment
) : CityItemDecoration.DividerPredicate {
    override fun shouldDrawDivider(viewAdapterPosition: Int): Boolean {
        // Positions must lie within currentList; with no adapter or no list, the divider is drawn.
        return fragment.adapter?.currentList?.get(viewAdapterPosition)
            ?.checkDrawDividerWeb() ?: true
    }
}
