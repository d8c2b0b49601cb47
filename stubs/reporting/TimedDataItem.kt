// Stand-in for the Facebook SDK's stored error report under a shrunk package (Facebook SDK not served): its file name, time and message; data names the file to remove once sent.
package reporting

import org.json.JSONObject

class TimedDataItem {
    var name: String? = null
    var timestamp: Long? = null
    var message: String? = null

    val data: String? get() = name

    override fun toString(): String = JSONObject().put("timestamp", timestamp).put("error_message", message).toString()
}
