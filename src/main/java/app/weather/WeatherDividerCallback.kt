/*
 * Tells CityItemDecoration whether to draw a divider at a position by asking the adapter item's
 * checkDrawDivider. A missing adapter, a missing list or a null item means the divider is drawn.
 */
package app.weather

import app.decoration.CityItemDecoration
import com.telrenia.android.localnews.model.SmallNews
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity

class WeatherDividerCallback(
    val activity: WeatherDetailActivity,
) : CityItemDecoration.DividerPredicate {
    override fun shouldDrawDivider(position: Int): Boolean {
        // position must lie inside currentList, because get throws for an index out of range.
        return activity.adapter?.currentList?.get(position)?.checkDrawDivider() ?: true
    }
}
