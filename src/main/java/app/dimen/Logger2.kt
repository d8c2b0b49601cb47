package app.dimen

import android.util.Log

/** Logs a caught failure under a tag (what was being done when it happened). */
object Logger2 {
    /** When a caught exception was last sent to the crash log (ms). */
    @JvmStatic
    var lastRecordTime: Long = 0L

    @JvmStatic
    fun logError(tag: String, throwable: Throwable?) {
        Log.e(tag, throwable?.message ?: "", throwable)
    }

}
