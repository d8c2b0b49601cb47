/*
 * Decides per list position whether the For You list shows a divider, asking that item and drawing
 * one when the adapter, list or item is null.
 */
package app.trend

import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import app.decoration.CityItemDecoration

class ForyouDividerRule(private val foryouFragment: ForyouFragment) :
    CityItemDecoration.DividerPredicate {
    override fun shouldDrawDivider(position: Int): Boolean {
        return foryouFragment.adapter?.currentList?.get(position)?.checkDrawDivider() ?: true
    }

}
