/*
 * On any click, ignoring the clicked view, shows the item's QA tips anchored on its qaIcon.
 */
package app.weather2

import android.view.View
import com.telrenia.android.localnews.weather.widget.WeatherItem

class WeatherItemClickListener(private val item: WeatherItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.showQaTips(item.context, item.binding.qaIcon)
    }
}
