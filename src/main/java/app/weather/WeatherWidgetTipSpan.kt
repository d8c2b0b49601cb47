/*
 * Clickable text span that opens AddWeatherWidgetTipDialog through the weather activity's support
 * fragment manager when tapped.
 */
package app.weather

import android.text.style.ClickableSpan
import android.view.View
import com.telrenia.android.localnews.ui.dialog.AddWeatherWidgetTipDialog
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity

class WeatherWidgetTipSpan(val activity: WeatherDetailActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        val widgetTipDialog = AddWeatherWidgetTipDialog()
        widgetTipDialog.showDialog(activity.supportFragmentManager)
    }
}
