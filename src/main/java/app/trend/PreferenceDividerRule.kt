/*
 * Decides per list position whether the preference list shows a divider, asking that item and
 * drawing one when the adapter, list or item is null.
 */
package app.trend

import com.telrenia.android.localnews.ui.home.news.PreferenceFragment
import app.decoration.CityItemDecoration

class PreferenceDividerRule(private val preferenceFragment: PreferenceFragment) :
    CityItemDecoration.DividerPredicate {
    override fun shouldDrawDivider(position: Int): Boolean {
        return preferenceFragment.adapter?.currentList?.get(position)?.checkDrawDivider() ?: true
    }

}
