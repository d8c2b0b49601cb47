/*
 * Clickable text span that, when tapped, fetches an admin report for the activity's current city
 * and shows it in a widget tip dialog. The work starts on the IO dispatcher. The loading dialog is
 * shown on Main before the request is handed to NewsApiHolder.fetchWithRetry. The error callback
 * and the success callback each switch back to Main to dismiss that dialog. On success, the report
 * is serialized to JSON and passed into the tip dialog's arguments.
 */
package app.maps

import app.dimen.CoroutineErrorHandler
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.json.CityJsonSerializer
import app.user.NewsApiHolder
import com.telrenia.android.localnews.ui.dialog.AddSafetyMapWidgetTipDialog
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SafetyReportLinkSpan(private val activity: SafetyReportActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        activity.lifecycleScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            // The city is read once for the request parameters, while the success path reads
            // activity.currentCity again for the location name.
            val city = activity.currentCity
            val reportFlow = NewsApiHolder.fetchAsFlow {
                it.fetchCityAdminReportFlow(hashMapOf("city_id" to city.serviceCityId, "city_name" to city.cityName, "admin_name" to city.stateName, "report_type" to activity.reportType, "for_city" to activity.forCityType))
            }
            withContext(Dispatchers.Main) {
                // Dialog transactions belong on the main thread, and withContext suspends until
                // this runs, so the request below starts only after the show call.
                activity.loadingDialog.value.showDialog(activity.supportFragmentManager)
            }
            // Both callbacks launch in lifecycleScope, so their UI work is cancelled if the
            // activity is destroyed first.
            NewsApiHolder.fetchWithRetry(reportFlow, onError = { e ->
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    ErrorCoroutine(activity, e)
                }
            }) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.loadingDialog.value.dismissAllowingStateLoss()
                    val locationName =
                        if (activity.forCityType == 1) activity.currentCity.displayCityName else activity.currentCity.stateName
                    val curReportType = activity.reportType
                    AddSafetyMapWidgetTipDialog().apply {
                        arguments = Bundle().apply {
                            // The fetched report is passed to the dialog as a JSON string.
                            putString("EX_KEY_REPORT_INFO", CityJsonSerializer.toJson(it))
                            putString("EX_KEY_LOCATION_NAME", locationName)
                            putInt("EX_KEY_CUR_REPORT_TYPE", curReportType)
                        }
                    }.showDialog(activity.supportFragmentManager)
                }
            }
        }
    }
}
