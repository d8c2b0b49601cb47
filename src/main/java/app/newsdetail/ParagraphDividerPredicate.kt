package app.newsdetail

import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.NewsContentFragment
import app.decoration.CityItemDecoration

/** Decides per paragraph whether a divider is drawn; defaults to drawing one. */
class ParagraphDividerPredicate(private val fragment: NewsContentFragment) :
    CityItemDecoration.DividerPredicate {
    override fun shouldDrawDivider(i: Int): Boolean {
        // No adapter yet: draw the divider.
        val adapter = fragment.adapter ?: return true
        // A null item also draws a divider. The index must be inside currentList.
        return adapter.currentList[i]?.checkDrawDivider() ?: true
    }
}
