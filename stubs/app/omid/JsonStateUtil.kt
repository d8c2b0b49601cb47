// Stand-in for the Open Measurement SDK's view-state JSON helper under an app package (the measurement library is not served here): a view's place and size as the JSON state the SDK reports.
package app.omid

import org.json.JSONObject

object JsonStateUtil {
    @JvmStatic
    fun createState(x: Int, y: Int, width: Int, height: Int): JSONObject = JSONObject()
        .put("x", x)
        .put("y", y)
        .put("width", width)
        .put("height", height)
}
