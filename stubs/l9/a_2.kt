// Stand-in for the Facebook SDK's error-report record under its shrunk name (l9.a_2; Facebook SDK not served): made from an error message,
// a is its file name, b the message, c the time in seconds; toString is its JSON.
package l9

import org.json.JSONObject

class a_2(message: String?) : h9.SortableItem {
    @JvmField val c: Long? = System.currentTimeMillis() / 1000
    override val sortKey: Long? get() = c
    @JvmField val b: String? = message
    @JvmField val a: String = "error_log_$c.json"

    override fun toString(): String = JSONObject().put("error_message", b).put("timestamp", c).toString()
}
