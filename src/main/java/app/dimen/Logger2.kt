package app.dimen

import android.util.Log

/** Logs a caught failure under a tag (what was being done when it happened). */
object Logger2 {
    @JvmStatic
    fun logError(tag: String, throwable: Throwable?) {
        Log.e(tag, throwable?.message ?: "", throwable)
    }

    @JvmStatic fun error(tag: String, throwable: Throwable?) = logError(tag, throwable)
    @JvmStatic fun e(tag: String, throwable: Throwable?) = logError(tag, throwable)
    @JvmStatic fun log(tag: String, throwable: Throwable?) = logError(tag, throwable)
    @JvmStatic fun loge(tag: String, throwable: Throwable?) = logError(tag, throwable)
}
