package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ActivityUtils {

    /** Where pictures picked for a post are downloaded, relative to the storage root ("Android/…"). */
    @JvmStatic
    var downloadRelativePath = ""

    /** The activity [context] belongs to (unwrapping context wrappers), or null when there is none. */
    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
