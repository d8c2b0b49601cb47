package quake

import app.decoration.CityItemDecoration
import com.telrenia.android.localnews.ui.home.jp.EarthquakeFragment

/** The earthquake tab's divider rule: a row gets a divider when its model asks for one. */
class DecorationCallback(private val fragment: EarthquakeFragment) : CityItemDecoration.DividerPredicate {
    override fun shouldDrawDivider(position: Int): Boolean =
        fragment.adapter?.currentList?.get(position)?.checkDrawDivider() ?: true
}
