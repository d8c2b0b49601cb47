package li

import app.maps.MapServiceChecker
import com.telrenia.android.localnews.NewsApplication

/** What the store needs on this device, for error reports. */
class DiagnosticInfo private constructor() {
    /** Whether Google Play services is on the device, and the Play Store's version ("none" without it). */
    fun info(): String {
        val context = NewsApplication.getContext()
        val store = try {
            context.packageManager.getPackageInfo("com.android.vending", 0).versionName ?: "error"
        } catch (e: Exception) {
            "none"
        }
        return "services=${MapServiceChecker.isAvailable(context)} store=$store"
    }

    companion object {
        @JvmStatic
        val instance = DiagnosticInfo()
    }
}
