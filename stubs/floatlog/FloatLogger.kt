// Stands in for the floating-window library's logger (not served): writes its messages to logcat under the given tag.
package floatlog

import android.util.Log

class FloatLogger(private val tag: String) {
    fun d(message: String) {
        Log.d(tag, message)
    }
}
