package safety

import android.text.style.ClickableSpan
import android.view.View
import androidx.core.os.bundleOf
import com.telrenia.android.localnews.ui.dialog.AddSafetyMapWidgetTipDialog
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity

/** The safety map's "add the widget" link: opens the tip of the safety map widget for the shown city and period. */
class SpanClickListener(private val mapActivity: SafetyMapActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        AddSafetyMapWidgetTipDialog().apply {
            arguments = bundleOf("city_name" to mapActivity.city.displayCityName, "report_type" to mapActivity.reportType)
        }.showDialog(mapActivity.supportFragmentManager)
    }
}
