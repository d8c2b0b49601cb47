package util

import android.content.Context
import app.dimen.Analytics

/** Reports a conversion (a step the user reached, such as the second article read) by name. */
object ConversionTracker {
    @JvmStatic
    fun track(context: Context?, event: String) = Analytics.logEvent(event)
}
