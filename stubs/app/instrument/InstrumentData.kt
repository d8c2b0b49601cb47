// Stand-in for the Facebook SDK's crash-shield report under an app package (Facebook SDK not served): one stored report file and its JSON.
package app.instrument

import java.io.File
import org.json.JSONObject

class InstrumentData private constructor(val file: File, private val json: JSONObject?) {
    fun isValid(): Boolean = json != null

    /** Forgets the report once it was sent. */
    fun clear() {
        file.delete()
    }

    override fun toString(): String = json?.toString() ?: ""

    object Builder {
        @JvmStatic
        fun load(file: File): InstrumentData = InstrumentData(file, runCatching { JSONObject(file.readText()) }.getOrNull())
    }
}
