/*
 * Tells the city item decoration whether to draw a divider at a position by asking that feed item,
 * and draws one when the fragment has no adapter or list.
 */
package app.trend

import com.telrenia.android.localnews.ui.home.news.LocalFragment
import app.decoration.CityItemDecoration

class LocalDividerDecider(private val fragment: LocalFragment) : CityItemDecoration.DividerPredicate {
    override fun shouldDrawDivider(position: Int): Boolean {
        val item = fragment.adapter?.currentList?.get(position)
        return item?.checkDrawDivider() ?: true
    }
}
