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

    /** What a report is about. */
    enum class Type { CrashShield }

    /** Keeps the report for upload; the stand-in stores no report (nothing is ever sent). */
    fun save() {}

    object Factory {
        /** A crash-shield report of [throwable] (its stack trace), in the report folder's naming. */
        @JvmStatic
        fun create(throwable: Throwable?, type: Type): InstrumentData {
            val json = JSONObject().put("type", type.name).put("timestamp", System.currentTimeMillis() / 1000)
                .put("callstack", throwable?.stackTraceToString() ?: "")
            return InstrumentData(File("${type.name.lowercase()}_${System.currentTimeMillis()}.json"), json)
        }
    }

    object Builder {
        @JvmStatic
        fun load(file: File): InstrumentData = InstrumentData(file, runCatching { JSONObject(file.readText()) }.getOrNull())
    }
}
