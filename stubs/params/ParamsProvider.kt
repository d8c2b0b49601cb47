// Stand-in for the maker's analytics SDK's device-parameter collector (its server can't be had): the app and device facts its reports would carry.
package params

import android.content.Context
import android.os.Build
import java.util.Locale

object ParamsProvider {
    @JvmStatic
    fun collect(context: Context): Map<String, String> = mapOf(
        "package" to context.packageName,
        "version" to (runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull() ?: ""),
        "os" to Build.VERSION.RELEASE,
        "model" to Build.MODEL,
        "language" to Locale.getDefault().language
    )
}
