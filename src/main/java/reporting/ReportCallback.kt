/*
 * Sends every held report through ReportSender.send only when response.c is null and response.d
 * has "success" set to true.
 */
package reporting

import com.facebook.GraphRequest
import org.json.JSONException
import reportsender.ReportSender
import app.progress.p_2

internal class ReportCallback(private val validReports: ArrayList<TimedDataItem>) : GraphRequest.b_2 {
    override fun b(response: p_2) {
        try {
            if (response.c == null) {
                // A null d means nothing is sent, and a missing success key throws JSONException,
                // which is swallowed.
                val responseSuccess = response.d?.getBoolean("success") ?: false
                if (responseSuccess) {
                    for (item in validReports) {
                        ReportSender.send(item.data)
                    }
                }
            }
        } catch (e: JSONException) {
        }
    }
}
