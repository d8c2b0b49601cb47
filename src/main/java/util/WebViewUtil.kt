package util

import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView

/** WebView set-up: a process other than the app's main one keeps its own WebView data directory (Android 9+). */
object WebViewUtil {

    fun setDataDirectory(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        val process = Application.getProcessName()
        if (process == null || process == context.packageName) return
        try {
            WebView.setDataDirectorySuffix(process)
        } catch (e: IllegalStateException) {
            // The WebView of this process is already in use and keeps its directory.
            e.toString()
        }
    }
}
